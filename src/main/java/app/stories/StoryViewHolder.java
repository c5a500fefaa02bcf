/*
 * Holds the four views of one story card, found once by id when the holder is created, so
 * StoriesAdapter can set the image, title, background color and premium badge on each bind without
 * searching again.
 */
package app.stories;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.riatech.mexicanRecipesNew.R;

public class StoryViewHolder extends RecyclerView.ViewHolder {
    TextView titleText;
    ImageView storyImage;
    CardView cardView;
    ImageView subscriptionBadge;

    public StoryViewHolder(View view) {
        super(view);

        storyImage = view.findViewById(R.id.storiesImageView);
        titleText = view.findViewById(R.id.textViewStorycard);
        subscriptionBadge = view.findViewById(R.id.subPurchaseImageView);

        cardView = view.findViewById(R.id.imageCardView);
    }
}
