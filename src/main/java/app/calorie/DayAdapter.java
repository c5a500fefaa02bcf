/*
 * Shows a list of day entries, each row giving its time name and a horizontal list of that entry's
 * foods. onBindViewHolder sets the name, then bindFoodList configures the row's inner RecyclerView
 * and gives it a fresh FoodAdapter over a reversed copy of the entry's foods, so the inner list is
 * rebuilt on every bind. TotalAdapter creates one of these per total row, making it the middle
 * level of a three-level nesting: totals, day entries, foods.
 */
package app.calorie;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.riatech.mexicanRecipesNew.R;

import java.util.ArrayList;
import java.util.Collections;

public class DayAdapter extends RecyclerView.Adapter<DayAdapter.DayViewHolder> 
{
    Context context;
    /**
     * Used as given, not copied; its size is what getItemCount reports.
     */
    ArrayList<DayEntry> days;

    public DayAdapter(Context context, ArrayList<DayEntry> days) 
    {
        this.context = context;
        this.days = days;
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    @Override
    public void onBindViewHolder(final DayAdapter.DayViewHolder holder, int position) 
    {
        // Any exception from a missing entry or view is caught and printed, so a bad row is left
        // with whatever its views held before.
        try 
        {
            holder.dayNameText.setText(days.get(position).timeName);
            bindFoodList(holder, days.get(position).getFoodItems());

        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static class DayViewHolder extends RecyclerView.ViewHolder 
    {
        TextView dayNameText;
        RecyclerView foodList;

        public DayViewHolder(View view) 
        {
            super(view);

            dayNameText = view.findViewById(R.id.timeNameText);
            foodList = view.findViewById(R.id.foodDataRecyclerView);
        }
    }

    @Override
    public int getItemCount() 
    {
        return days.size();
    }

    @Override
    public DayAdapter.DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Log.d("viewtype", "" + viewType);
        View v = LayoutInflater.from(context).inflate(R.layout.aicalorie_single_day_content, parent, false);

        return new DayAdapter.DayViewHolder(v);
    }
    
    public void bindFoodList(final DayAdapter.DayViewHolder holder, ArrayList<FoodItem> foodItems)
    {
        // These settings and the new layout manager are applied on every bind, so a recycled row's
        // inner list is reset before it receives its new adapter.
        holder.foodList.setHasFixedSize(true);
        holder.foodList.setItemViewCacheSize(20);
        holder.foodList.setDrawingCacheEnabled(true);
        holder.foodList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        holder.foodList.setLayoutManager(horizontalLayoutManager);
        // Show the newest food first without reordering the shared list on every rebind
        ArrayList<FoodItem> reversedItems = new ArrayList<>(foodItems);
        Collections.reverse(reversedItems);
        // The new FoodAdapter gets the reversed copy. Later edits to the entry's own list appear
        // only after a rebind. Example: [a, b, c] shows as c, b, a.
        FoodAdapter foodAdapter = new FoodAdapter(context, reversedItems);
        holder.foodList.setAdapter(foodAdapter);
    }
}
