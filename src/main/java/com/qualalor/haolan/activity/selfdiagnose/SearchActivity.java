/*
 * Hosts three embedded search screens, for medicines, illnesses and symptoms, as pages of a
 * ViewPager. Each screen is started through a LocalActivityManager and wrapped in a frame whose
 * context is the embedded activity. The "flag" intent extra picks the first page, the title and
 * the hint. Every text change in the shared search field goes to the activity behind the current
 * page: empty text clears its results, and any other text starts a search there. The page order 0,
 * 1, 2 is relied on by the flag values and by both switch statements.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements TextWatcher {


    EditText searchEdit;

    private ViewPager viewPager;
    private View searchButton;
    View titleBar;

    private String flag;

    LinearLayout illLayout;


    /**
     * Passed to pagerAdapter as the same list object, so pages added here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<View> pageViews = new ArrayList<View>();
    private LocalActivityManager localActivityManager = null;
    private ViewPagerAdapter pagerAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        titleBar = findViewById(R.id.title_bar);
        ImageView backBtn = (ImageView) findViewById(R.id.iv_title_left);
        backBtn.setOnClickListener(new SearchCloseClickListener(this));
        illLayout = (LinearLayout) findViewById(R.id.ill_layout);
        // The true argument selects single mode, in which the manager keeps at most one embedded
        // activity resumed.
        localActivityManager = new LocalActivityManager(SearchActivity.this, true);
        // dispatchCreate must run before initViews, since addPages starts the embedded activities
        // through this manager.
        localActivityManager.dispatchCreate(savedInstanceState);
        // initViews assigns searchEdit, so the text listener can only be added after it.
        initViews();
        searchEdit.addTextChangedListener(this);

        // Expects extras carrying a "flag" string; a value other than "0", "1" or "2" leaves the
        // pager on page 0 with the title and hint unchanged.
        flag = getIntent().getExtras().getString("flag");

        if(flag.equals("0")){
            viewPager.setCurrentItem(0);
            setTitleText(R.string.search_drugs);
            searchEdit.setHint("搜索药品");
        }
        else if(flag.equals("1")){
    
            viewPager.setCurrentItem(1);
            setTitleText(R.string.search_ill);
            searchEdit.setHint("搜索疾病");
        }
        else if(flag.equals("2")){
           
            viewPager.setCurrentItem(2);
            setTitleText(R.string.search_sym);
            searchEdit.setHint("搜索症状");
        }
    }



    public void initViews() {
        setLeft(0, R.drawable.news_back_normal);
        setRight(0, R.drawable.news_search_normal, new SearchShowResultsClickListener(
                this));
        searchButton = findViewById(R.id.autognosis_iv_search);
        searchButton.setOnClickListener(new SearchClearClickListener(this));
        searchEdit = (EditText) findViewById(R.id.search_edt_search);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is attached while pageViews is still empty; addPages fills the list
        // afterwards and notifies.
        pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        addPages();
    }


    private void addPages() {

        Intent intentMed = new Intent(this, SearchMedActivity_.class);
        // The field is still empty when the pages are created, so each page starts with an empty
        // "param".
        intentMed.putExtra("param", searchEdit.getText().toString());
        // The name is the embedded activity's id inside the manager; each page uses a distinct
        // one.
        View medView = startPage("SearchMedActivity", intentMed);
        medView.setBackgroundColor(0xffffffff);
        pageViews.add(medView);

        Intent intentIll = new Intent(this, SearchIllActivity_.class);
        intentIll.putExtra("param", searchEdit.getText().toString());
        View illView = startPage("SearchIllActivity", intentIll);
        illView.setBackgroundColor(0xffffffff);
        pageViews.add(illView);

        Intent intentSym = new Intent(this, SearchSymActivity_.class);
        intentSym.putExtra("param", searchEdit.getText().toString());
        View symView = startPage("SearchSymActivity", intentSym);
        symView.setBackgroundColor(0xffffffff);
        pageViews.add(symView);

        pagerAdapter.notifyDataSetChanged();
    }

    private void searchInCurrentPage() {
        // The current index picks both the page and the cast, so index and activity type must
        // match the order used in addPages.
        View currentView = pageViews.get(viewPager.getCurrentItem());
        switch (viewPager.getCurrentItem()) {
            case 0:
                // The cast holds because startPage builds the frame with the embedded window's
                // context, and the intent started SearchMedActivity_, a SearchMedActivity
                // subclass.
                SearchMedActivity medActivity = (SearchMedActivity) currentView.getContext();
                medActivity.queryMedByName(
                        searchEdit.getText().toString());
                break;
            case 1:
                SearchIllActivity illActivity = (SearchIllActivity) currentView.getContext();
                illActivity.queryIllByName(
                        searchEdit.getText().toString());
                break;
            case 2:
                SearchSymActivity symActivity = (SearchSymActivity) currentView.getContext();
                // The symptom page receives the text unchanged through search rather than a query
                // method.
                symActivity.search(searchEdit.getText().toString());
                break;
        }
    }

    private void clearCurrentPage() {
        View currentView = pageViews.get(viewPager.getCurrentItem());
        switch (viewPager.getCurrentItem()) {
            case 0:
                SearchMedActivity medActivity = (SearchMedActivity) currentView.getContext();
                medActivity.clearAdapter();
                break;
            case 1:
                SearchIllActivity illActivity = (SearchIllActivity) currentView.getContext();
                illActivity.clearAdapter();
                break;
            case 2:
                SearchSymActivity symActivity = (SearchSymActivity) currentView.getContext();
                symActivity.clearList();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The embedded pages are destroyed with their host.
        localActivityManager.dispatchDestroy(isFinishing());
        super.onDestroy();
    }

    private View startPage(String name, Intent intent) {
        Window pageWindow = localActivityManager.startActivity(name, intent);
        // Since API 24 a decor view's context is not its activity; a holder made with the embedded
        // activity keeps getContext() on the page view returning it for the casts above.
        FrameLayout page = new FrameLayout(pageWindow.getContext());
        page.addView(pageWindow.getDecorView());
        return page;
    }



    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke, so each change issues a new search; the illness and medicine
        // pages drop results for text that is no longer current.
        if (TextUtils.isEmpty(s)) {
            clearCurrentPage();
        } else {
            searchInCurrentPage();
        }
    }

    /**
     * 适配器
     */
    class ViewPagerAdapter extends PagerAdapter {

        /**
         * The constructor replaces this with the list it is given, so the adapter shares pageViews
         * rather than copying it.
         */
        ArrayList<View> views = new ArrayList<View>();

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(View view, int position) {
            ((ViewPager) view).addView(views.get(position));
            // The same view serves as the pager child and as the item key.
            return views.get(position);
        }

    }

}
