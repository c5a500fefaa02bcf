/*
 * Builds the launcher screen from three JSON lists passed in the Intent: stories go into a
 * horizontal row, daily history totals into a vertical list, and meal log items into a field that
 * the bottom sheet uses. Each list is parsed by readList before any adapter is made. The meal log
 * list outlives every sheet opened from the button. The sheet's adapter gets this activity, which
 * is how it reaches the four nutrient texts.
 */
package com.riatech.chickenfree.aicalorie;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.riatech.mexicanRecipesNew.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.calorie.DailyTotal;
import app.calorie.MealLogAdapter;
import app.calorie.MealLogItem;
import app.calorie.TotalAdapter;
import app.stories.StoriesAdapter;
import app.stories.model.Story;

/**
 * The launcher screen. Its lists come as JSON in the Intent's "storiesData", "totalsData" and
 * "mealLogData" extras; a missing extra is an empty list.
 */
public class CalorieActivity extends AppCompatActivity
{
    /**
     * Public so that the meal log adapter, which is given this activity, and the tests can set and
     * read the totals text.
     */
    public TextView caloriesText;
    public TextView carbsText;
    public TextView proteinText;
    public TextView fatText;
    /**
     * Package visible and kept across sheets; it is an empty list when the extra is missing or
     * fails to parse.
     */
    ArrayList<MealLogItem> mealLogItems;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calorie);

        caloriesText = findViewById(R.id.caloriesText);
        carbsText = findViewById(R.id.carbsText);
        proteinText = findViewById(R.id.proteinText);
        fatText = findViewById(R.id.fatText);

        // The anonymous TypeToken subclass keeps the element type at run time, so Gson builds
        // Story objects rather than generic maps.
        ArrayList<Story> stories = readList("storiesData", new TypeToken<ArrayList<Story>>(){}.getType());
        ArrayList<DailyTotal> totals = readList("totalsData", new TypeToken<ArrayList<DailyTotal>>(){}.getType());
        mealLogItems = readList("mealLogData", new TypeToken<ArrayList<MealLogItem>>(){}.getType());

        RecyclerView storiesList = findViewById(R.id.storiesRecyclerView);
        storiesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        storiesList.setAdapter(new StoriesAdapter(this, stories));

        RecyclerView totalsList = findViewById(R.id.totalsRecyclerView);
        totalsList.setLayoutManager(new LinearLayoutManager(this));
        totalsList.setAdapter(new TotalAdapter(this, totals));

        findViewById(R.id.mealLogButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openMealLog();
            }
        });
    }

    /**
     * Opens the meal log sheet; its adapter writes the four totals on this screen as it opens and
     * after every edit.
     */
    void openMealLog()
    {
        BottomSheetDialog bottomSheet = new BottomSheetDialog(this);
        bottomSheet.setContentView(R.layout.meal_log_sheet);

        // The adapter edits mealLogItems in place, so a reopened sheet shows the edited list
        MealLogAdapter mealLogAdapter = new MealLogAdapter(this, mealLogItems, this, bottomSheet);
        // Looked up on the sheet, not on the activity, because the list lives in the sheet's
        // layout; this only works after setContentView above.
        RecyclerView mealLogList = bottomSheet.findViewById(R.id.mealLogRecyclerView);
        mealLogList.setLayoutManager(new LinearLayoutManager(this));
        mealLogList.setAdapter(mealLogAdapter);
        mealLogAdapter.updateTotals(null);
        bottomSheet.show();
    }

    <T> ArrayList<T> readList(String extra, Type type)
    {
        try
        {
            String json = getIntent().getStringExtra(extra);
            if (json != null)
            {
                // Any parse failure is caught below, so bad JSON gives an empty list instead of a
                // crash.
                return new Gson().fromJson(json, type);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
