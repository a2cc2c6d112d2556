/*
 * Shows a question-bank screen with two tabs, each backed by a fragment, for the subject id passed
 * in the launching intent. initData builds both fragments with the same subject argument but adds
 * only the first. A tab change finds the tapped button's position, and showFragment hides the
 * current fragment and adds or shows the one at that position. currentIndex tracks which fragment
 * is showing. initViews fills tabButtons, which the check listener relies on.
 */
package com.valrira.mfmptm.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valrira.mfmptm.R;
import com.valrira.mfmptm.baseclass.BaseActivity;
import com.valrira.mfmptm.fragment.DoExerciseFragment;
import com.valrira.mfmptm.fragment.LookExerciseFragment;
import com.valrira.mfmptm.view.IconTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QuestionBankSActivity extends BaseActivity {
    /**
     * Index into fragments of the one now visible; it starts at 0 to match the fragment added in
     * initData.
     */
    public int currentIndex = 0;
    /**
     * Subject id forwarded to both fragments; it stays 0 when the intent has no extras.
     */
    public int subject;
    public List<Fragment> fragments = new ArrayList<>();
    public RadioButton[] tabButtons;
    @BindView(R.id.textView_questionbank_backIcon)
    public IconTextView textViewQuestionbankBackIcon;
    @BindView(R.id.relativeLayout_questionbank_back)
    public RelativeLayout relativeLayoutQuestionbankBack;
    @BindView(R.id.radioButton_questionbank_lookQuestion)
    public RadioButton radioButtonQuestionbankLookQuestion;
    @BindView(R.id.radioButton_questionbank_DoQuestion)
    public RadioButton radioButtonQuestionbankDoQuestion;
    @BindView(R.id.radioGroup_questionbank_choose)
    public RadioGroup radioGroupQuestionbankChoose;
    @BindView(R.id.relativelayout_questionbank_topBar)
    public RelativeLayout relativelayoutQuestionbankTopBar;
    @BindView(R.id.frameLayout_questionbank_container)
    public FrameLayout frameLayoutQuestionbankContainer;

    /**
     * index must be a valid position in fragments. Fragments are hidden rather than removed, so
     * each keeps its state, and one not yet added is added to the container on its first show. If
     * index equals currentIndex, the same fragment is hidden and then shown.
     */
    public void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment lastFragment = fragments.get(currentIndex);
        Fragment currentFragment = fragments.get(index);
        if(!currentFragment.isAdded()){
            transaction.hide(lastFragment).add(R.id.frameLayout_questionbank_container,currentFragment);
        }else {
            transaction.hide(lastFragment).show(currentFragment);
        }
        transaction.commit();
        // Updated after commit so the next call hides this fragment.
        currentIndex = index;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_questionbanks;
    }

    @Override
    public void bindListeners() {
        relativeLayoutQuestionbankBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        radioGroupQuestionbankChoose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked id to a tab position. Position i in the radio group stands for
                // fragments.get(i), so the button order in the layout must match the order in
                // which fragments are added.
                for(int i = 0; i< radioGroupQuestionbankChoose.getChildCount(); i++){
                    if(tabButtons[i].getId() == checkedId){
                        showFragment(i);
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("题库页面（题目展示）");
        super.onPause();
    }
    @Override
    public void onResume() {
        MobclickAgent.onPageStart("题库页面（题目展示）");
        super.onResume();
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle !=null ){
            // getInt returns 0 if the key is absent.
            subject = bundle.getInt("subject");
        }
        Fragment lookExerciseFragment = new LookExerciseFragment();
        // A single Bundle serves as the arguments of both fragments.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("subject",subject);
        lookExerciseFragment.setArguments(bundle1);
        fragments.add(lookExerciseFragment);
        DoExerciseFragment doExerciseFragment = new DoExerciseFragment();
        doExerciseFragment.setArguments(bundle1);
        fragments.add(doExerciseFragment);
        // The second fragment is not added here; showFragment adds it on the first switch.
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout_questionbank_container,fragments.get(0)).commit();
    }
    @Override
    public void initViews() {
        Resources resources = getResources();
        String[] arrTitles  = resources.getStringArray(R.array.arrTikuTitles);
        // The array is sized from the title resource but filled by the group's child count, so the
        // titles array needs at least as many entries as the group has buttons.
        tabButtons = new RadioButton[arrTitles.length];
        for(int i = 0; i< radioGroupQuestionbankChoose.getChildCount(); i++){
            tabButtons[i] = (RadioButton) radioGroupQuestionbankChoose.getChildAt(i);
            tabButtons[i].setText(arrTitles[i]);
        }
    }

}
