/*
 * Builds an emoji panel. FACES is cut into pages of 20, each shown as a 7-column GridView with a
 * delete cell at the end. The pages go into the ViewPager through VideoPagerAdapter. Tapping an
 * emoji inserts it at the cursor of the input; tapping delete sends a delete key press. One dot
 * per page is added to dotsContainer, and this class selects only the first one.
 */
package com.valrira.mfmptm.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.valrira.mfmptm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.VideoPagerAdapter;

/**
 * 表情面板：把表情分页放进 ViewPager（每页 3 行 7 列，最后一格为删除），点表情插到输入框光标处；
 * 每页一个圆点放进 dotsContainer，第一页的点选中（翻页时由页面切换选中的点）
 */
public class FaceInputHelper {

    private static final int COLUMNS = 7;
    /**
     * 20 faces plus the delete cell make 3 full rows of 7.
     */
    private static final int FACES_PER_PAGE = COLUMNS * 3 - 1;
    private static final String DELETE = "⌫";
    private static final String[] FACES = {
            "😀", "😁", "😂", "😃", "😄", "😅", "😆", "😉", "😊", "😋",
            "😎", "😍", "😘", "😗", "🙂", "🤗", "🤔", "😐", "😑", "😶",
            "🙄", "😏", "😣", "😥", "😮", "😯", "😪", "😫", "😴", "😌",
            "😛", "😜", "😝", "😒", "😓", "😔", "😕", "🙃", "😲", "🙁",
            "😖", "😞", "😟", "😤", "😢", "😭", "😦", "😧", "😨", "😩",
            "👍", "👎", "👏", "🙏", "💪", "❤", "🌹", "🎉", "⭐", "💯"};

    public FaceInputHelper(final EditText input, Context context, ViewPager facePager, LinearLayout dotsContainer) {
        List<View> pages = new ArrayList<>();
        // With 60 faces, start takes 0, 20 and 40, giving 3 full pages. A count not divisible by
        // 20 would leave a shorter last page, still ending in delete.
        for (int start = 0; start < FACES.length; start += FACES_PER_PAGE) {
            // Copied into a new list because the subList view of Arrays.asList has a fixed size
            // and would reject the add of DELETE.
            final List<String> cells = new ArrayList<>(Arrays.asList(FACES).subList(start, Math.min(FACES.length, start + FACES_PER_PAGE)));
            cells.add(DELETE);
            GridView grid = new GridView(context);
            grid.setNumColumns(COLUMNS);
            grid.setGravity(Gravity.CENTER);
            grid.setAdapter(new ArrayAdapter<>(context, R.layout.item_face_cell, cells));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes this page's own cells, which the listener closes over.
                    String cell = cells.get(position);
                    if (DELETE.equals(cell)) {
                        // A down then up event acts like a backspace key on the input.
                        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                    } else {
                        // getSelectionStart returns -1 when there is no cursor; clamping to 0
                        // inserts at the start.
                        int cursor = Math.max(0, input.getSelectionStart());
                        input.getText().insert(cursor, cell);
                    }
                }
            });
            pages.add(grid);
        }
        // Passes an array of null titles, one per page.
        facePager.setAdapter(new VideoPagerAdapter(pages, new String[pages.size()]));
        dotsContainer.removeAllViews();
        // An 8 dp dot with 4 dp margins on each side, so neighbouring dots sit 8 dp apart.
        int size = DensityUtil.dp2px(context, 8);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            dot.setBackgroundResource(R.drawable.video_face_dot);
            dot.setSelected(i == 0);
            dotsContainer.addView(dot, params);
        }
    }
}
