/*
 * Binds food items into cards. Each card loads the food's image through Glide, shows its name with
 * quantity and its calories and carbs with units, and opens OnBoardingMainActivity with the food's
 * unique name when tapped. getItemViewType marks position 0 as type 0 so that onCreateViewHolder
 * can inflate a different layout for the first card. DayAdapter creates a new instance per row,
 * over a reversed copy of that row's foods.
 */
package app.calorie;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.riatech.chickenfree.onboarding_activity.OnBoardingMainActivity;
import com.riatech.mexicanRecipesNew.R;

import java.util.ArrayList;

public class FoodAdapter extends RecyclerView.Adapter<FoodAdapter.FoodViewHolder> 
{
    Context context;
    ArrayList<FoodItem> foods;

    public FoodAdapter(Context context, ArrayList<FoodItem> foods) 
    {
        this.context = context;
        this.foods = foods;
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    @Override
    public void onBindViewHolder(final FoodAdapter.FoodViewHolder holder, final int position) 
    {
        try 
        {
            Log.d("todayfood", "image: " + foods.get(position).getImageUrl());

            // The same drawable serves as the placeholder while loading and as the fallback on a
            // failed load, so a failed image looks the same as one still loading.
            Glide.with(context)
                    .load(foods.get(position).getImageUrl())
                    .placeholder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mealworkout, null))
                    .error(ResourcesCompat.getDrawable(context.getResources(), R.drawable.mealworkout, null))
                    .into(holder.foodImage);

        } 
        catch (Exception e)
        {
            Log.d("todayfood", "image error: " + e.getMessage());
            e.printStackTrace();
        }

        // Name and quantity are joined with " x ", so a food named Rice with quantity 2 reads
        // "Rice x 2".
        holder.foodNameText.setText(foods.get(position).getName() + " x " + foods.get(position).getQuantity());

        // Each line is the localized label, a colon, the value and the unit, so a Calories label
        // with value 120 and unit kcal gives "Calories: 120 kcal". A null anywhere in the
        // nutrition chain is caught here, after the image and name are already set.
        try 
        {
            holder.calorieText.setText(context.getResources().getString(R.string.calories) + ": " + foods.get(position).getNutrition().getCalories().getValue() + " " + foods.get(position).getNutrition().getCalories().getUnit());
            holder.carbsText.setText(context.getResources().getString(R.string.carbs) + ": " + foods.get(position).getNutrition().getCarbs().getValue() + " " + foods.get(position).getNutrition().getCarbs().getUnit());
        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The listener captures the position from this bind. The extras pass the food's unique
        // name along with fromUniqueName set to true and ItemPremium set to false.
        holder.container.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
                try 
                {
                    Intent intent = new Intent(context, OnBoardingMainActivity.class);
                    intent.putExtra("fromUniqueName", true);
                    intent.putExtra("ItemPremium", false);
                    intent.putExtra("uniqueName", foods.get(position).getUniqueName());
                    context.startActivity(intent);

                } 
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() 
    {
        return foods.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Position 0 gets type 0 and every other position type 1, so RecyclerView keeps separate
        // holder pools for the two layouts.
        return position == 0 ? 0 : 1;
    }

    @Override
    public FoodAdapter.FoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Log.d("viewtype", "" + viewType);
        View v = null;

        // Only position 0's holders use the leading layout
        if(viewType == 0)
        {
            v = LayoutInflater.from(context).inflate(R.layout.aicalorie_food_content_one, parent, false);
        }
        else
        {
            v = LayoutInflater.from(context).inflate(R.layout.aicalorie_food_content, parent, false);
        }

        return new FoodAdapter.FoodViewHolder(v);
    }

    /**
     * Looks up the card's views once by id. Both layouts are read through this one holder with the
     * same ids, since it serves both view types.
     */
    public static class FoodViewHolder extends RecyclerView.ViewHolder
    {
        ImageView foodImage;
        TextView foodNameText;
        TextView calorieText;
        TextView carbsText;

        RelativeLayout container;

        public FoodViewHolder(View view)
        {
            super(view);

            container = view.findViewById(R.id.aiFoodView);
            foodImage = view.findViewById(R.id.foodImageView);

            foodNameText = view.findViewById(R.id.foodNameText);
            calorieText = view.findViewById(R.id.calorieText);
            carbsText = view.findViewById(R.id.carbsText);
        }
    }
}
