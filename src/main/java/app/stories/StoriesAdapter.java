/*
 * Shows story cards, each with a Glide-loaded image, a background color parsed from the story, its
 * title and a premium badge. The first story is open to everyone; later ones are locked unless one
 * of four purchase flags in the app's shared preferences is true. A tap on a locked card records
 * where the purchase began, logs an analytics event and opens OnBoardingMainActivity. A tap on an
 * open card logs the story's position and opens StoriesActivity with the story's title. Position 0
 * also gets its own layout through getItemViewType.
 */
package app.stories;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.riatech.chickenfree.Blogs.stories.StoriesActivity;
import com.riatech.chickenfree.onboarding_activity.OnBoardingMainActivity;
import com.riatech.mexicanRecipesNew.R;

import app.stories.model.Story;

import java.util.ArrayList;
import java.util.Locale;

public class StoriesAdapter extends RecyclerView.Adapter<StoryViewHolder>
{
    Context context;
    ArrayList<Story> stories;
    /**
     * Read on every bind and again on every click, so a purchase made after the cards were bound
     * unlocks the tap even before the badge is redrawn.
     */
    SharedPreferences prefs;

    public StoriesAdapter(Context context, ArrayList<Story> stories)
    {
        this.context = context;
        this.stories = stories;
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    @Override
    public void onBindViewHolder(final StoryViewHolder holder, final int position)
    {
        try
        {
            // The placeholder is shown until the image loads; no error drawable is set here.
            Glide.with(context)
                    .load(stories.get(position).getImageUrl())
                    .placeholder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.loadinganimation, null))
                    .into(holder.storyImage);
        }
        catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
        }

        try
        {
            // A null or unparsable color string throws here. The card then gets a plain white
            // background, not the color of the story it last showed.
            holder.cardView.setCardBackgroundColor(Color.parseColor(stories.get(position).getBackgroundColor()));
        } catch (Exception e)
        {
            holder.cardView.setCardBackgroundColor(Color.WHITE);
            e.printStackTrace();
        }

        holder.titleText.setText(stories.get(position).getTitle());

        // Every story after the first is locked unless some premium purchase is active
        if (position >= 1)
        {
            // All four flags default to false, so when none of them is stored the badge shows on
            // every card after the first. The click listener repeats the same test.
            if(!prefs.getBoolean("purchased", false) && !prefs.getBoolean("monthlySubscribed", false) && !prefs.getBoolean("ConsumablePremiumFullApp", false) && !prefs.getBoolean("sixMonthSubscribed", false))
            {
                holder.subscriptionBadge.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.subscriptionBadge.setVisibility(View.GONE);
            }
        }
        else
        {
            // Position 0 is never locked, so its badge is hidden regardless of purchases.
            holder.subscriptionBadge.setVisibility(View.GONE);
        }



        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The flags are read again at tap time, while the position is the one captured
                // when this row was bound.
                if(position >= 1 && !prefs.getBoolean("purchased", false) && !prefs.getBoolean("monthlySubscribed", false) && !prefs.getBoolean("ConsumablePremiumFullApp", false) && !prefs.getBoolean("sixMonthSubscribed", false))
                {
                    try
                    {
                        // The tag is stored before the activity is started, so it is already saved
                        // when the onboarding screen opens.
                        prefs.edit().putString("PremiumBuyFrom", "PremiumBuyFromHomeStories").apply();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // Each step has its own try, so a failure in storing the tag or logging the
                    // event does not stop the screen from opening.
                    try
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("language", Locale.getDefault().getLanguage());
                        FirebaseAnalytics.getInstance(context).logEvent("AICalorieHomePremiumStoriesClicked",bundle);
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    
                    try
                    {
                        Intent intent = new Intent(context, OnBoardingMainActivity.class);
                        intent.putExtra("fromCardView", "fromCardView");
                        context.startActivity(intent);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    try
                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("language", Locale.getDefault().getLanguage());
                        // Only the open-story event carries the position; the locked-story event
                        // sends just the language.
                        bundle.putInt("storyPosition", position);
                        FirebaseAnalytics.getInstance(context).logEvent("AICalorieHomeStoriesClicked", bundle);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    try
                    {
                        Intent intent = new Intent(context, StoriesActivity.class);
                        // The story is passed to the next screen by its title alone, under the key
                        // dietData.
                        intent.putExtra("dietData", stories.get(position).getTitle());
                        context.startActivity(intent);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return stories.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Position 0 is type 0 and all others type 1, which onCreateViewHolder maps to the start
        // layout and the regular round layout.
        return position == 0 ? 0 : 1;
    }

    @Override
    public StoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Log.d("viewtype", "" + viewType);
        View v = null;
        // Only position 0's holders use the leading layout
        if (viewType == 0)
        {
            v = LayoutInflater.from(context).inflate(R.layout.stories_round_start, parent, false);
        } else
        {
            v = LayoutInflater.from(context).inflate(R.layout.stories_round, parent, false);
        }

        return new StoryViewHolder(v);
    }
}
