/*
 * Tests ShoppingCartActivity against the cart and order lists held by the Backend rule's server.
 * Cart entries are seeded for a user, the screen is opened, and its rows, total and blank page are
 * read back. Checkout is verified twice: by the activity started for a result and by the order the
 * server recorded. Every test signs in user 1001 first, and addToCart seeds entries under that
 * same user id.
 */
package com.valrira.mfmptm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrira.mfmptm.R;
import com.valrira.mfmptm.support.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The cart: its courses and total from the server, the blank page when empty, and checkout into one order.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Runs before each test, so open() always finds user 1001 signed in.
     */
    @Before
    public void signIn() {
        backend.signIn("1001");
    }

    /**
     * Returns once the loading dialog is no longer showing, so callers can check the blank page
     * straight away. It does not wait for list rows; the first test gates on the row count itself.
     */
    private static ShoppingCartActivity open() {
        final ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        Backend.until(() -> !cart.loadingDialog.isShowing());
        return cart;
    }

    /**
     * Appends a raw cart entry directly to the server's cart list. The tests call it before
     * open(), so the screen's first load includes it.
     */
    private void addToCart(String cid) {
        JsonObject item = new JsonObject();
        item.addProperty("user_id", "1001");
        item.addProperty("cid", cid);
        backend.server.list("cart").add(item);
    }

    /**
     * Joins the title and price text of the child at the given index with one space, giving the
     * form a title followed by ¥99.00.
     */
    private static String row(ShoppingCartActivity cart, int position) {
        View row = cart.lvCart.getChildAt(position);
        return ((TextView) row.findViewById(R.id.tv_course_title)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_course_price)).getText();
    }

    @Test
    public void theCartListsItsCoursesWithTheTotalAndChecksOutIntoOneOrder() {
        addToCart("101");
        addToCart("102");
        final ShoppingCartActivity cart = open();
        Backend.until(() -> cart.lvCart.getChildCount() == 2);
        assertEquals("一年级数学·数的认识 ¥99.00", row(cart, 0));
        assertEquals("一年级数学·加减法 ¥129.00", row(cart, 1));
        // The total is the sum of both rows: 99.00 + 129.00 = 228.00, shown with the ¥ sign and
        // two decimals.
        assertEquals("¥228.00", cart.tvPriceTotal.getText().toString());
        assertEquals(View.GONE, cart.flBlank.getVisibility());

        cart.tvCheckout.performClick();
        // The confirmation screen is not started by the click itself, so the test gates on
        // peekNextStartedActivityForResult, which does not remove the entry, before popping it.
        Backend.until(() -> shadowOf(cart).peekNextStartedActivityForResult() != null);
        Intent confirm = shadowOf(cart).getNextStartedActivityForResult().intent;
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        JsonArray orders = backend.server.list("orders");
        // The newest order is the last element. Its id must match the one handed to
        // ConfirmOrderActivity, its cids keep the cart's order, and its price is 228.00 without
        // the sign.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(order.get("id").getAsString(), confirm.getStringExtra("id"));
        assertEquals("[\"101\",\"102\"]", order.getAsJsonArray("cids").toString());
        assertEquals("228.00", order.get("price").getAsString());
    }

    @Test
    public void anEmptyCartShowsTheBlankPage() {
        ShoppingCartActivity cart = open();
        // With no cart entries for 1001, the blank layout shows and the bottom bar is hidden.
        assertEquals(View.VISIBLE, cart.flBlank.getVisibility());
        assertEquals(View.GONE, cart.rlBottomBar.getVisibility());
    }
}
