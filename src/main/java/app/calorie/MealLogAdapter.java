/*
 * Edits a list of logged meal items inside a bottom sheet and keeps the totals on CalorieActivity
 * in step. Each row shows a food's name, image, meal type and servings. Tapping the meal type
 * cycles it, the minus and plus buttons change servings, and the delete button removes the row.
 * Every change writes straight into the shared items list, and servings changes and deletions then
 * call updateTotals, which sums the list and writes calories, carbs, protein and fat into the
 * activity's text views. getItems hands that same list back to the caller, edits included.
 */
package app.calorie;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.riatech.chickenfree.aicalorie.CalorieActivity;
import com.riatech.mexicanRecipesNew.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MealLogAdapter extends RecyclerView.Adapter<MealLogAdapter.MealLogViewHolder>
{
    Context context;
    ArrayList<MealLogItem> items;
    /**
     * Supplies the four text views that updateTotals writes.
     */
    CalorieActivity calorieActivity;
    /**
     * Scratch value shared by every row's minus and plus listeners. Each click reloads it from its
     * own item before changing it, so no count carries over from one row to another.
     */
    int servings = 1;
    /**
     * Dismissed once the last item is deleted.
     */
    BottomSheetDialog bottomSheet;

    public MealLogAdapter(Context context, ArrayList<MealLogItem> items, CalorieActivity calorieActivity, BottomSheetDialog bottomSheet)
    {
        this.context = context;
        this.items = items;
        this.calorieActivity = calorieActivity;
        this.bottomSheet = bottomSheet;
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Recomputes the totals from the whole list on each call rather than adjusting them by the
     * changed row, so the result is the same after an increment, a decrement or a removal.
     */
    public void updateTotals(final MealLogAdapter.MealLogViewHolder holder)
    {
        double calories = 0;
        double carbs = 0;
        double protein = 0;
        double fat = 0;

        // Each nutrient is weighted by the item's servings
        for (int i = 0; i < items.size(); i++)
        {
            // For two items, 100 calories at 2 servings and 50 at 1, calories comes to 100*2 +
            // 50*1 = 250.
            calories += (items.get(i).getCalories() * items.get(i).getServings());
            carbs += (items.get(i).getCarbs() * items.get(i).getServings());
            protein += (items.get(i).getProtein() * items.get(i).getServings());
            fat += (items.get(i).getFat() * items.get(i).getServings());
        }

        try
        {
            if(items.size() > 0)
            {
                // The pattern drops trailing zeros and keeps at most two decimals, so 250.0 prints
                // as "250" and 12.5 as "12.5".
                DecimalFormat df2 = new DecimalFormat("0.##");

                String calorieLog = "caloire: " + context.getResources().getString(R.string.calories) + ": " + df2.format(calories);
                Log.d("settingtest", calorieLog);
                Log.d("settingtest", "caloire val: " + df2.format(items.get(0).servings));
                // Each sum is labelled with the first item's unit for that nutrient; the other
                // items' units are not read.
                calorieActivity.caloriesText.setText(context.getResources().getString(R.string.calories) + ": " + df2.format(calories) + " " + items.get(0).caloriesUnit);
                calorieActivity.carbsText.setText(context.getResources().getString(R.string.carbs) + ": " + df2.format(carbs) + " " + items.get(0).carbsUnit);
                calorieActivity.proteinText.setText(context.getResources().getString(R.string.protein) + ": " + df2.format(protein) + " " + items.get(0).proteinUnit);
                calorieActivity.fatText.setText(context.getResources().getString(R.string.Fat) + ": " + df2.format(fat) + " " + items.get(0).fatUnit);
            }
            else
            {
                // An empty list gets plain zeros without units, which is the state left after the
                // last row is deleted.
                calorieActivity.caloriesText.setText(context.getResources().getString(R.string.calories) + ": 0");
                calorieActivity.carbsText.setText(context.getResources().getString(R.string.carbs) + ": 0");
                calorieActivity.proteinText.setText(context.getResources().getString(R.string.protein) + ": 0");
                calorieActivity.fatText.setText(context.getResources().getString(R.string.Fat) + ": 0");
            }


        }
        catch (Exception e)
        {
            Log.d("settingtest",  "error: " + e.getMessage());

            e.printStackTrace();
        }
    }

    /**
     * Returns the live list, not a copy, so it reflects every meal type change, servings change
     * and deletion made in the rows.
     */
    public ArrayList<MealLogItem> getItems()
    {
        Log.d("fageghj", "size: " + items.size());

        return items;
    }

    @Override
    public void onBindViewHolder(final MealLogViewHolder holder, final int position)
    {
        try
        {
            holder.foodNameText.setText(items.get(position).getName());
            holder.mealTypeButton.setText(items.get(position).getMealType());
            // Servings is an int. Concatenating it to an empty string stops setText from treating
            // the number as a string resource id.
            holder.servingsText.setText("" + items.get(position).getServings());

            try
            {
                Glide.with(context)
                        .load(items.get(position).imageUrl)
                        .placeholder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mealworkout, null))
                        .error(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mealworkout, null))
                        .into(holder.foodImage);
            } catch (Exception e)
            {
                Log.d("todayfood", "image error: " + e.getMessage());
                e.printStackTrace();
            }

            // Tapping the meal type cycles breakfast -> lunch -> dinner -> breakfast
            holder.mealTypeButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Holds a string resource id, not the label; the resolved label is what gets
                    // stored on the item.
                    int newMealType = 0;
                    String breakfast = context.getResources().getString(R.string.breakfast_text);
                    String lunch = context.getResources().getString(R.string.lunch);
                    String dinner = context.getResources().getString(R.string.dinner_text);

                    // Any label other than these three, in English or in the app's language,
                    // returns early, leaving both the button and the item unchanged.
                    if(holder.mealTypeButton.getText().equals("breakfast") || holder.mealTypeButton.getText().equals(breakfast))
                    {
                        holder.mealTypeButton.setText(context.getResources().getString(R.string.lunch));
                        newMealType = R.string.lunch;
                    }
                    else if(holder.mealTypeButton.getText().equals("lunch") || holder.mealTypeButton.getText().equals(lunch))
                    {
                        holder.mealTypeButton.setText(context.getResources().getString(R.string.dinner_text));
                        newMealType = R.string.dinner_text;
                    }
                    else if(holder.mealTypeButton.getText().equals("dinner") || holder.mealTypeButton.getText().equals(dinner))
                    {
                        holder.mealTypeButton.setText(context.getResources().getString(R.string.breakfast_text));
                        newMealType = R.string.breakfast_text;
                    }
                    else
                    {
                        return;
                    }

                    // Reached only after one of the three branches has set both the button and
                    // newMealType, so the item stores the same localized label that the button
                    // shows.
                    items.get(position).setMealType(context.getResources().getString(newMealType));
                }
            });

            holder.minusButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Reads the item's current count rather than trusting the field, which may
                    // still hold another row's last value.
                    servings = items.get(position).getServings();

                    // Servings never go below 1 here: at 2 a tap gives 1, and at 1 the tap does
                    // nothing and the totals are not recomputed.
                    if(servings > 1)
                    {
                        servings--;
                        items.get(position).setServings(servings);
                        holder.servingsText.setText("" + servings);
                        updateTotals(holder);
                    }
                }
            });

            holder.addButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // There is no upper bound; each tap adds one and recomputes the totals.
                    servings = items.get(position).getServings();
                    servings++;
                    items.get(position).setServings(servings);
                    holder.servingsText.setText("" + servings);
                    updateTotals(holder);
                }
            });

            holder.deleteButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    try
                    {
                        // Removes the item from the shared list first, then tells RecyclerView.
                        // notifyItemRangeChanged rebinds the rows after the removed one, so their
                        // listeners capture their new positions.
                        items.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position,items.size());

                        // Deleting the last item writes zero totals and closes the sheet.
                        if(items.size() == 0)
                        {
                            updateTotals(holder);
                            bottomSheet.dismiss();
                        }
                        else
                        {
                            updateTotals(holder);
                            Log.d("fageghj", "size: " + items.size());
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public MealLogAdapter.MealLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Log.d("viewtype", "" + viewType);
        // Every row uses the same layout; viewType is only logged.
        View v = LayoutInflater.from(context).inflate(R.layout.log_meal_data_one, parent, false);

        return new MealLogAdapter.MealLogViewHolder(v);
    }

    /**
     * Looks up the row's views once by id. The minus, plus and meal-type controls are TextViews
     * used as buttons, and the delete control is an ImageView.
     */
    public static class MealLogViewHolder extends RecyclerView.ViewHolder
    {
        TextView foodNameText;
        TextView servingsText;
        TextView mealTypeButton;
        ImageView foodImage;
        ImageView deleteButton;
        TextView minusButton;
        TextView addButton;

        public MealLogViewHolder(View view)
        {
            super(view);

            foodImage = view.findViewById(R.id.foodImageView);
            foodNameText = view.findViewById(R.id.foodNameText);
            mealTypeButton = view.findViewById(R.id.mealTypeButton);
            minusButton = view.findViewById(R.id.minusButton);
            addButton = view.findViewById(R.id.addButton);
            servingsText = view.findViewById(R.id.numberTextView);
            deleteButton = view.findViewById(R.id.deleteFood);
        }
    }
}
