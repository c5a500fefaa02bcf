/*
 * Holds one story card's title, image link and background colour string as Gson fills them from
 * JSON.
 */
package app.stories.model;

/**
 * A story card, read from JSON.
 */
public class Story
{
    String title;
    String imageUrl;
    String backgroundColor;

    public String getTitle()
    {
        return title;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public String getBackgroundColor()
    {
        return backgroundColor;
    }
}
