/*
 * Checks the launcher screen under Robolectric, starting from the sample activity built by
 * CalorieStart.launch. JUnit makes a new instance for every test, so each test gets a new
 * activity. Helpers walk from the window's decor view into nested RecyclerViews by position, read
 * texts, reach the package-named preferences and search the log for analytics events. Tests that
 * change state call layout, and rebind where needed, before asserting on rows.
 */
package com.riatech.chickenfree.aicalorie;

import static com.riatech.chickenfree.aicalorie.CalorieStart.launch;
import static com.riatech.chickenfree.aicalorie.CalorieStart.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.riatech.chickenfree.Blogs.stories.StoriesActivity;
import com.riatech.chickenfree.onboarding_activity.OnBoardingMainActivity;
import com.riatech.mexicanRecipesNew.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CalorieActivityTest
{
    CalorieActivity activity = launch();

    @After
    public void tearDown()
    {
        // Clears Glide's shared instance after each test, so the next activity starts a fresh one.
        Glide.tearDown();
    }

    static View row(View parent, int listId, int position)
    {
        // Uses the child index among laid-out rows, which matches adapter position only while the
        // list is unscrolled; an index past the shown rows gives null.
        return ((RecyclerView) parent.findViewById(listId)).getChildAt(position);
    }

    static String text(View row, int id)
    {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    SharedPreferences prefs()
    {
        // The package-named file is where the tests set the premium flags and read the
        // PremiumBuyFrom key.
        return activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
    }

    boolean logged(String event)
    {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics"))
        {
            // The space after the name stops one event name from matching a longer name that
            // begins with it.
            if (item.msg.startsWith("event: " + event + " "))
            {
                return true;
            }
        }
        return false;
    }

    View screen()
    {
        return activity.getWindow().getDecorView();
    }

    /**
     * With three stories, the first card has no badge and the later two do; once
     * sixMonthSubscribed is true, a rebind and layout hide the third card's badge.
     */
    @Test
    public void storiesBadgeLaterCardsUntilAPremiumFlagIsSet()
    {
        RecyclerView list = activity.findViewById(R.id.storiesRecyclerView);
        assertEquals(3, list.getChildCount());
        assertEquals("Green salsa", text(list.getChildAt(1), R.id.textViewStorycard));
        int[] badges = {View.GONE, View.VISIBLE, View.VISIBLE};
        for (int i = 0; i < 3; i++)
        {
            assertEquals(badges[i], list.getChildAt(i).findViewById(R.id.subPurchaseImageView).getVisibility());
        }

        prefs().edit().putBoolean("sixMonthSubscribed", true).commit();
        list.getAdapter().notifyDataSetChanged();
        layout(screen());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.subPurchaseImageView).getVisibility());
    }

    @Test
    public void historyNestsDaysAndShowsNewestFoodFirst()
    {
        View total = row(screen(), R.id.totalsRecyclerView, 0);
        assertEquals("2026-12-15", text(total, R.id.dateText));
        assertEquals("Calories: 1850.5", text(total, R.id.caloriesText));
        assertEquals("Fat: 60.0", text(total, R.id.fatText));

        // Times keep their JSON order, Breakfast then Lunch, but foods within Breakfast come
        // reversed, so Tortilla, listed second, is row 0.
        assertEquals("Lunch", text(row(total, R.id.totalDataRecyclerView, 1), R.id.timeNameText));
        View breakfast = row(total, R.id.totalDataRecyclerView, 0);
        assertEquals("Breakfast", text(breakfast, R.id.timeNameText));
        assertEquals("Tortilla x 1", text(row(breakfast, R.id.foodDataRecyclerView, 0), R.id.foodNameText));
        View eggs = row(breakfast, R.id.foodDataRecyclerView, 1);
        assertEquals("Eggs x 2", text(eggs, R.id.foodNameText));
        // Values are shown as given, not multiplied by the quantity of 2.
        assertEquals("Calories: 140.0 kcal", text(eggs, R.id.calorieText));
        assertEquals("Carbs: 1.0 g", text(eggs, R.id.carbsText));
    }

    @Test
    public void onlyTheFirstStoryHasTheLeadingLayoutAfterScrolling()
    {
        // Twenty cards give the row room to scroll, so views can be reused across positions; after
        // each scroll step, a child must be a FrameLayout exactly when its adapter position is 0.
        String stories = "[" + String.join(",", Collections.nCopies(20, "{'title': 'Story', 'backgroundColor': '#FFE0B2'}")) + "]";
        activity = Robolectric.buildActivity(CalorieActivity.class, new Intent(activity, CalorieActivity.class).putExtra("storiesData", stories)).setup().get();
        RecyclerView list = activity.findViewById(R.id.storiesRecyclerView);
        for (int dx : new int[] {0, 1500, -1500})
        {
            list.scrollBy(dx, 0);
            layout(screen());
            for (int i = 0; i < list.getChildCount(); i++)
            {
                assertEquals(list.getChildAdapterPosition(list.getChildAt(i)) == 0, list.getChildAt(i) instanceof FrameLayout);
            }
        }
    }

    @Test
    public void openStoryLogsAndShowsItsTitle()
    {
        // The unbadged first card starts StoriesActivity with its title and logs the free-story
        // event; building that activity from the same Intent shows the title as the only child of
        // the content view.
        row(screen(), R.id.storiesRecyclerView, 0).findViewById(R.id.imageCardView).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoriesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Tacos al pastor", intent.getStringExtra("dietData"));
        assertTrue(logged("AICalorieHomeStoriesClicked"));

        StoriesActivity stories = Robolectric.buildActivity(StoriesActivity.class, intent).setup().get();
        assertEquals("Tacos al pastor", ((TextView) ((ViewGroup) stories.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());

        // A premium flag opens a later card too
        prefs().edit().putBoolean("monthlySubscribed", true).commit();
        // No rebind happens first, so the flag is read when the card is tapped, not only when it
        // is bound.
        row(screen(), R.id.storiesRecyclerView, 1).findViewById(R.id.imageCardView).performClick();
        assertEquals("Green salsa", shadowOf(activity).getNextStartedActivity().getStringExtra("dietData"));
    }

    @Test
    public void lockedStoryOpensOnboarding()
    {
        // A badged card with no premium flag opens onboarding instead, stores the source under
        // PremiumBuyFrom, and logs only the premium event.
        row(screen(), R.id.storiesRecyclerView, 1).findViewById(R.id.imageCardView).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnBoardingMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("fromCardView", intent.getStringExtra("fromCardView"));
        assertEquals("PremiumBuyFromHomeStories", prefs().getString("PremiumBuyFrom", null));
        assertTrue(logged("AICalorieHomePremiumStoriesClicked"));
        assertFalse(logged("AICalorieHomeStoriesClicked"));
    }

    @Test
    public void foodTapOpensOnboardingWithItsUniqueName()
    {
        // Lunch is the second time of the first day and Pozole is its only food; the tap passes
        // uniqueName pozole and marks the item as not premium.
        View lunch = row(row(screen(), R.id.totalsRecyclerView, 0), R.id.totalDataRecyclerView, 1);
        row(lunch, R.id.foodDataRecyclerView, 0).findViewById(R.id.aiFoodView).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnBoardingMainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("fromUniqueName", false));
        assertFalse(intent.getBooleanExtra("ItemPremium", true));
        assertEquals("pozole", intent.getStringExtra("uniqueName"));
    }

    /**
     * Clicks the real button and takes the newest dialog, then lays it out so the sheet's list has
     * rows.
     */
    BottomSheetDialog openMealLog()
    {
        activity.findViewById(R.id.mealLogButton).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        layout(sheet.getWindow().getDecorView());
        return sheet;
    }

    View mealRow(BottomSheetDialog sheet, int position)
    {
        layout(sheet.getWindow().getDecorView());
        return row(sheet.getWindow().getDecorView(), R.id.mealLogRecyclerView, position);
    }

    @Test
    public void mealLogOpensWithTheMealsTotals()
    {
        BottomSheetDialog sheet = openMealLog();
        assertTrue(sheet.isShowing());
        assertEquals(2, ((RecyclerView) sheet.findViewById(R.id.mealLogRecyclerView)).getChildCount());
        assertEquals("Beans", text(mealRow(sheet, 1), R.id.foodNameText));
        // Calories sum to 1×100 + 2×50 = 200, carbs 20 + 18 = 38, protein 5 + 7 = 12 and fat 3 +
        // 0.5 = 3.5; whole sums print with no decimal.
        assertEquals("Calories: 200 kcal", activity.caloriesText.getText().toString());
        assertEquals("Carbs: 38 g", activity.carbsText.getText().toString());
        assertEquals("Protein: 12 g", activity.proteinText.getText().toString());
        assertEquals("Fat: 3.5 g", activity.fatText.getText().toString());
    }

    @Test
    public void mealTypeCyclesAndIsStored()
    {
        BottomSheetDialog sheet = openMealLog();
        TextView button = mealRow(sheet, 0).findViewById(R.id.mealTypeButton);
        // From breakfast, each tap moves to the next type and wraps around, and each new type is
        // written into the shared list item.
        String[] cycle = {"lunch", "dinner", "breakfast"};
        for (String mealType : cycle)
        {
            button.performClick();
            assertEquals(mealType, button.getText().toString());
            assertEquals(mealType, activity.mealLogItems.get(0).getMealType());
        }
    }

    @Test
    public void servingsChangeTotalsAndStayAtLeastOne()
    {
        BottomSheetDialog sheet = openMealLog();
        View tacos = mealRow(sheet, 0);
        // One more Tacos serving adds 100 to reach 300; two taps of minus stop at 1, not 0, so
        // calories return to 200.
        tacos.findViewById(R.id.addButton).performClick();
        assertEquals("2", text(tacos, R.id.numberTextView));
        assertEquals("Calories: 300 kcal", activity.caloriesText.getText().toString());

        tacos.findViewById(R.id.minusButton).performClick();
        tacos.findViewById(R.id.minusButton).performClick();
        assertEquals("1", text(tacos, R.id.numberTextView));
        assertEquals("Calories: 200 kcal", activity.caloriesText.getText().toString());
    }

    @Test
    public void deleteRewritesTotalsAndTheLastClosesTheSheet()
    {
        BottomSheetDialog sheet = openMealLog();
        // Deleting Tacos leaves Beans' 2 × 50 = 100 and moves Beans to row 0; deleting the last
        // item closes the sheet, prints a bare Calories: 0 and empties the shared list.
        mealRow(sheet, 0).findViewById(R.id.deleteFood).performClick();
        assertEquals("Calories: 100 kcal", activity.caloriesText.getText().toString());
        assertEquals("Beans", text(mealRow(sheet, 0), R.id.foodNameText));
        assertEquals(1, ((RecyclerView) sheet.findViewById(R.id.mealLogRecyclerView)).getChildCount());

        mealRow(sheet, 0).findViewById(R.id.deleteFood).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("Calories: 0", activity.caloriesText.getText().toString());
        assertEquals(0, activity.mealLogItems.size());
    }
}
