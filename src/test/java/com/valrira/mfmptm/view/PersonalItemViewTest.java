/*
 * Inflates the activity_aboutcjkt layout with an AppCompatActivity's context. It checks that the
 * piv_phone item took its title and its description from XML attributes, and that its icon is
 * gone.
 */
package com.valrira.mfmptm.view;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.valrira.mfmptm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalItemViewTest {

    @Test
    public void xmlAttributesFillTitleAndDescription() {
        android.app.Activity activity = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.activity_aboutcjkt, null);
        PersonalItemView phone = (PersonalItemView) root.findViewById(R.id.piv_phone);
        assertEquals("客服电话", phone.titleView.getText().toString());
        assertEquals("400-000-0000", phone.getDescrible());
        assertEquals(View.GONE, phone.iconView.getVisibility());
    }
}
