/*
 * One intro page. newInstance stores the page index in the fragment's arguments and onCreate reads
 * it back. onCreateView uses that index to pick an image and a description from two parallel
 * three-entry arrays, and shows the top icon only on the first page.
 */
package com.studio.vault.ui.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.storevn.gallery.vault.R;
import com.studio.vault.base.BaseFragment;
import com.studio.vault.base.BasePresenter;

public class IntroPageFragment extends BaseFragment {

    /**
     * Stays 0 when the arguments lack "position", so the first page is shown.
     */
    private int position = 0;
    private int[] imageResIds = { R.drawable.intro_sdcard_01, R.drawable.intro_sdcard_02, R.drawable.intro_sdcard_03};
    private int[] descriptionResIds = {R.string.lbl_description_intro_1, R.string.lbl_description_intro_2, R.string.lbl_description_intro_3};

    public static IntroPageFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        IntroPageFragment fragment = new IntroPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Reading the index from the arguments, rather than from a field set in newInstance, lets
        // it survive when Android recreates the fragment.
        if(args != null && args.containsKey("position")) {
            position = args.getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduction_sdcard, container,
                false);
        ImageView ivIntroductionIcon = view.findViewById(R.id.iv_introduction_icon);
        ImageView ivIntroductionContent = view.findViewById(R.id.iv_introduction_content);
        TextView tvDescription = view.findViewById(R.id.tv_description);
        ivIntroductionIcon.setVisibility(View.VISIBLE);
        if(position > 0) {
            ivIntroductionIcon.setVisibility(View.GONE);
        }
        // position must be 0 to 2, or the array access throws ArrayIndexOutOfBoundsException. Both
        // arrays must keep the same length as IntroPagerAdapter.getCount.
        ivIntroductionContent.setImageResource(imageResIds[position]);
        tvDescription.setText(descriptionResIds[position]);

        return view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
