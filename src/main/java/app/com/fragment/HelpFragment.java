/*
 * Form with a text editor and one image slot. initViews adds a submit button handled by
 * HelpSubmitListener and makes this fragment the click listener for the image view. A tap there
 * calls showUploadChooser. The chosen image comes back through onImageReceived.
 */
package app.com.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.zalladex.base.BaseFragment;

import app.fuel.com.R;
import ymz.ok619.com.view.YhjlAddView;

public class HelpFragment extends BaseFragment {

    EditText contentEdit;

    private YhjlAddView addView;
    Bitmap bitmap;

    @Override
    public final int getLayoutId() {
        return R.layout.help;
    }

    @Override
    public final void initViews() {
        actionBar.setRightButton("提交", new HelpSubmitListener(this));

        contentEdit = (EditText) rootView.findViewById(R.id.contentEdit);

        addView = (YhjlAddView) rootView.findViewById(R.id.addView1);
        // onClick dispatches on view id, so this view must keep the addView1 id to open the
        // chooser.
        addView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addView1:
                showUploadChooser();
                break;
        }
    }

   

    @Override
    public final void onImageReceived(Bitmap bitmap, String picPath) {
        // Shows the image and records its path on the view, and keeps the bitmap in a
        // package-visible field.
        addView.setImage(bitmap);
        addView.setImagePath(picPath);
        this.bitmap = bitmap;
    }

    
}
