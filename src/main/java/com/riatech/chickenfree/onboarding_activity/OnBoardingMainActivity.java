package com.riatech.chickenfree.onboarding_activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.riatech.mexicanRecipesNew.R;

/**
 * The premium onboarding screen. There is no purchase here: it grants nothing.
 */
public class OnBoardingMainActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        TextView premiumText = new TextView(this);
        premiumText.setText(R.string.premium);
        setContentView(premiumText);
    }
}
