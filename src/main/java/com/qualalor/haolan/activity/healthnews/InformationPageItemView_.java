package com.qualalor.haolan.activity.healthnews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualalor.haolan.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InformationPageItemView_
    extends InformationPageItemView
    implements OnViewChangedListener
{
    /**
     * Stops the layout from being inflated twice. build() calls onFinishInflate by hand, and it
     * can be called again later.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * View.findViewById is final (and generic) in this platform, so the view cannot be its own
     * HasViews: the notifier gets this finder over the row instead.
     */
    private final HasViews viewFinder = new HasViews() {
        @Override
        public View findViewById(int id) {
            return InformationPageItemView_.this.findViewById(id);
        }
    };

    public InformationPageItemView_(Context context) {
        super(context);
        initHelper();
    }

    public static InformationPageItemView build(Context context) {
        InformationPageItemView_ view = new InformationPageItemView_(context);
        // A view built in code never gets onFinishInflate from an inflater, so it is called here
        // to inflate and bind.
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.item_healthinfo, this);
            viewHelper.notifyViewChanged(viewFinder);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this view while viewHelper is current, then restores the previous helper, so
     * notifyViewChanged later reports back to this view.
     */
    private void initHelper() {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Layout ids differ from field names: readNum fills pageViewsView, dataNum fills
        // createTimeView, starNum fills collectNumView.
        pageViewsView = (TextView) view.findViewById(R.id.readNum);
        createTimeView = (TextView) view.findViewById(R.id.dataNum);
        collectNumView = (TextView) view.findViewById(R.id.starNum);
        logoImage = (ImageView) view.findViewById(R.id.imageView);
        titleView = (TextView) view.findViewById(R.id.title);
    }

}
