package com.riatech.chickenfree.Blogs.stories;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by a story card with the story's title in "dietData", which it shows.
 */
public class StoriesActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        TextView titleText = new TextView(this);
        titleText.setText(getIntent().getStringExtra("dietData"));
        setContentView(titleText);
    }
}
