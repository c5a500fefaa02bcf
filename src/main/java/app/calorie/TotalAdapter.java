/*
 * Shows one card per daily total with its date and the calorie, carb, protein and fat values, each
 * after its localized label. Under these, bindDayList fills the card's inner vertical RecyclerView
 * with a new DayAdapter over that total's day entries, which in turn builds a horizontal
 * FoodAdapter per entry. Each bind rebuilds the inner adapters, so nested rows show the lists'
 * contents as of that bind.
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

public class TotalAdapter extends RecyclerView.Adapter<TotalAdapter.TotalViewHolder> {
    Context context;
    ArrayList<DailyTotal> totals;

    public TotalAdapter(Context context, ArrayList<DailyTotal> totals) {
        this.context = context;
        this.totals = totals;
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    @Override
    public void onBindViewHolder(final TotalAdapter.TotalViewHolder holder, int position) {
        // Values are concatenated exactly as the getters return them. Any exception is caught and
        // printed, leaving the rest of the row unset.
        try {
            holder.caloriesText.setText(context.getResources().getString(R.string.calories) + ": " + totals.get(position).getCalories());
            holder.carbsText.setText(context.getResources().getString(R.string.carbs) + ": " + totals.get(position).getCarbs());
            holder.proteinText.setText(context.getResources().getString(R.string.protein) + ": " + totals.get(position).getProtein());
            holder.fatText.setText(context.getResources().getString(R.string.Fat) + ": " + totals.get(position).getFat());
            // The date is shown as the string the model holds, with no formatting here.
            holder.dateText.setText(totals.get(position).getDate());

            bindDayList(holder, totals.get(position).getDayEntries());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class TotalViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView caloriesText;
        TextView carbsText;
        TextView proteinText;
        TextView fatText;

        RecyclerView dayList;

        public TotalViewHolder(View view) {
            super(view);

            dateText = view.findViewById(R.id.dateText);
            caloriesText = view.findViewById(R.id.caloriesText);
            carbsText = view.findViewById(R.id.carbsText);
            proteinText = view.findViewById(R.id.proteinText);
            fatText = view.findViewById(R.id.fatText);
            dayList = view.findViewById(R.id.totalDataRecyclerView);
        }
    }

    @Override
    public int getItemCount() {
        return totals.size();
    }

    @Override
    public TotalAdapter.TotalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("viewtype", "" + viewType);
        View v = LayoutInflater.from(context).inflate(R.layout.aicalorie_total_content, parent, false);

        return new TotalAdapter.TotalViewHolder(v);
    }

    /**
     * Resets the inner list's settings and layout manager on every bind, so a recycled card never
     * keeps the previous card's adapter. Unlike DayAdapter.bindFoodList, the list is passed on
     * without copying or reversing, so the day entries keep their stored order.
     */
    public void bindDayList(final TotalAdapter.TotalViewHolder holder, ArrayList<DayEntry> days) {
        holder.dayList.setHasFixedSize(true);
        holder.dayList.setItemViewCacheSize(20);
        holder.dayList.setDrawingCacheEnabled(true);
        holder.dayList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.dayList.setLayoutManager(linearLayoutManager);

        DayAdapter dayAdapter = new DayAdapter(context, days);
        holder.dayList.setAdapter(dayAdapter);
    }

}
