/*
 * Builds a guide pager. initViews inflates one guide_item view for each drawable in guideImages,
 * decodes its image through StringUtils.readBitmap and collects the views in pageViews. The pager
 * then gets a GuidePagerAdapter built from this fragment.
 */
package app.com.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zalladex.api.StringUtils;
import com.zalladex.base.BaseFragment;

import java.util.ArrayList;

import app.fuel.com.R;

public class GuideFragment extends BaseFragment {
    ViewPager viewPager;

    ArrayList<View> pageViews;
    private int[] guideImages = {R.drawable.guide_page1, R.drawable.guide_page2,R.drawable.guide_page3};

    @Override
    public final int getLayoutId() {
        return R.layout.guide_fragment;
    }

    @Override
    public final void initViews() {
        pageViews = new ArrayList<>();
        for(int img:guideImages){
            // Inflated with a null parent, so the page view is not attached to any container at
            // this point.
            View view = layoutInflater.inflate(R.layout.guide_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.guideImage);
            imageView.setImageBitmap(StringUtils.readBitmap(hostActivity, img));
            // The click handler is tied to the guide_page3 id, not to the last position, so
            // reordering the array moves it along with that image.
            if(img==R.drawable.guide_page3){
               imageView.setOnClickListener(new GuideClickListener(this));
            }
            pageViews.add(view);
        }

        viewPager = (ViewPager)rootView.findViewById(R.id.viewpager);
        viewPager.setAdapter(new GuidePagerAdapter(this));
    }

    @Override
    public void onClick(View v) {

    }





}
