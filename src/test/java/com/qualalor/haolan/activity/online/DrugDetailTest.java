/*
 * Exercises the product page: what it shows for a product, and the spec popup with quantity
 * buttons and add-to-cart. It also covers the region wheels that change stock, the login and
 * account-type checks on buying, and the share menu's reward. Each test opens the page with a
 * drugId and waits until the stock label has text, the sign used here that the detail load has
 * finished. Server writes are checked through the stub server's cart and accountOps tables, and
 * storeUser before open sets who is signed in; without it the page acts as for a guest.
 */
package com.qualalor.haolan.activity.online;

import static com.qualalor.haolan.activity.online.OnlineTestSupport.intentFor;
import static com.qualalor.haolan.activity.online.OnlineTestSupport.next;
import static com.qualalor.haolan.activity.online.OnlineTestSupport.popup;
import static com.qualalor.haolan.activity.online.OnlineTestSupport.storeUser;
import static com.qualalor.haolan.activity.online.OnlineTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.activity.login.LoginActivity_;
import com.qualalor.haolan.widget.TagsLayout;
import com.qualalor.haolan.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DrugDetailTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // The loading dialog is kept in a static field; close it while this test's window lives.
        LoadingDialog.dismiss();
        ShadowLooper.idleMainLooper();
    }

    private DrugDetailActivity_ open(String drugId) throws Exception {
        DrugDetailActivity_ detail = Robolectric.buildActivity(DrugDetailActivity_.class,
                intentFor(DrugDetailActivity_.class).putExtra("drugId", drugId)).setup().get();
        // Waits until the stock label has text, so assertions do not run ahead of the detail
        // request.
        AppTestSupport.waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.haveStore_tv).length() > 0);
        return detail;
    }

    /**
     * Runs queued main-looper tasks so a toast raised after a click can be read.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the rows of one user, filtered by userId from the shared cart table.
     */
    private List<JsonObject> cartOf(String user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : server.table("cart")) if (c.get("userId").getAsString().equals(user)) out.add(c);
        return out;
    }

    @Test
    public void detailShowsPricePromotionShippingStockAndGifts() throws Exception {
        DrugDetailActivity_ detail = open("p4");
        View root = detail.getWindow().getDecorView();
        assertEquals("复合维生素片", text(root, R.id.drug_name_tv));
        // p4 shows its price as a min-max range, plus promotion, free shipping, region and a gift,
        // with one image in the pager.
        assertEquals("68.00-98.00", text(root, R.id.price_tv));
        assertEquals("促销：赠维生素C咀嚼片", text(root, R.id.promotion_tv));
        assertEquals("包邮", text(root, R.id.ship_tv));
        assertEquals("江苏>南京>江宁区", text(root, R.id.address_tv));
        assertEquals("现货", text(root, R.id.haveStore_tv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.gift_layout).getVisibility());
        ExpandableListView gifts = (ExpandableListView) root.findViewById(R.id.gift_elv);
        assertEquals("维生素C咀嚼片", gifts.getExpandableListAdapter().getChild(0, 0));
        assertEquals(1, detail.drugViewPager.getAdapter().getCount());
    }

    @Test
    public void specQuantityAndAddToCart() throws Exception {
        storeUser("1", 3);
        DrugDetailActivity_ detail = open("p1");
        View root = detail.getWindow().getDecorView();
        // p1 starts with a promotion and without free shipping; after spec sku12 is committed,
        // both of these change.
        assertEquals("促销：满50减5", text(root, R.id.promotion_tv));
        assertEquals("不包邮", text(root, R.id.ship_tv));

        root.findViewById(R.id.select_attr_layout).performClick();
        View pop = popup();
        LinearLayout content = (LinearLayout) pop.findViewById(R.id.content_layout);
        // The second child of the content layout is the spec tag row, and p1 has two tags.
        TagsLayout tags = (TagsLayout) content.getChildAt(1);
        assertEquals(2, tags.getChildCount());
        tags.getChildAt(1).performClick();   // 20袋/盒
        // Choosing the second spec loads its stock and price asynchronously, so the test waits for
        // the stock of 8.
        AppTestSupport.waitUntil(() -> text(pop, R.id.remian_tv).equals("库存8件"));
        assertEquals("￥:22.00", text(pop, R.id.price_tv));
        pop.findViewById(R.id.add_iv).performClick();
        pop.findViewById(R.id.add_iv).performClick();
        pop.findViewById(R.id.reduce_iv).performClick();
        // The quantity goes 1, 2, 3, 2 through add, add and reduce.
        assertEquals("2", text(pop, R.id.number_et));
        pop.findViewById(R.id.commit_btn).performClick();
        // The commit copies the spec's 22.00 to the page, shows free shipping and hides the
        // promotion.
        assertEquals("22.00", text(root, R.id.price_tv));
        assertEquals("包邮", text(root, R.id.ship_tv));
        assertEquals(View.GONE, root.findViewById(R.id.promotion_tv).getVisibility());

        root.findViewById(R.id.add_to_shopping_cart_layout).performClick();
        AppTestSupport.waitUntil(() -> "添加到购物车成功!".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject added = null;
        for (JsonObject c : cartOf("1")) if (c.get("productSkuId").getAsString().equals("sku12")) added = c;
        // The added row is found by its sku; it has quantity 2 and the province from the page's
        // region.
        assertEquals(2, added.get("productBuyNum").getAsInt());
        assertEquals("江苏", added.get("province").getAsString());

        // more than the stock: the server refuses and the screen says so
        root.findViewById(R.id.select_attr_layout).performClick();
        // Seven more adds from 2 would make 9, yet the buy-now order below carries 8, the spec's
        // stock. Adding that on top of the 2 already in the cart is refused by the server.
        for (int i = 0; i < 7; i++) pop.findViewById(R.id.add_iv).performClick();
        pop.findViewById(R.id.commit_btn).performClick();
        root.findViewById(R.id.add_to_shopping_cart_layout).performClick();
        AppTestSupport.waitUntil(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));

        root.findViewById(R.id.buy_now_tv).performClick();
        // Buy now skips the cart: the order carries one product with the chosen sku and amount.
        Intent order = next(detail, OrderDetailActivity_.class);
        assertEquals("[{\"productId\":\"sku12\",\"amount\":\"8\"}]", order.getStringArrayListExtra("products").toString());
    }

    @Test
    public void regionWheelsChangeTheStock() throws Exception {
        storeUser("1", 3);
        DrugDetailActivity_ detail = open("p1");
        View root = detail.getWindow().getDecorView();
        root.findViewById(R.id.address_select_layout).performClick();
        View pop = popup();
        WheelView provinces = (WheelView) pop.findViewById(R.id.id_province);
        // Province index 4 with city 0 picks a region where p1 has no stock.
        provinces.setCurrentItem(4);   // 广东
        ((WheelView) pop.findViewById(R.id.id_city)).setCurrentItem(0);
        pop.findViewById(R.id.btn_commit).performClick();
        assertTrue(text(root, R.id.address_tv).startsWith("广东>广州>"));
        AppTestSupport.waitUntil(() -> text(root, R.id.haveStore_tv).equals("无货"));

        root.findViewById(R.id.add_to_shopping_cart_layout).performClick();
        idle();
        // Out of stock, add-to-cart only shows a tip; idling again confirms that no cart row was
        // added.
        assertEquals("您所选商品暂时无货", ShadowToast.getTextOfLatestToast());
        int before = cartOf("1").size();
        idle();
        assertEquals(before, cartOf("1").size());

        root.findViewById(R.id.address_select_layout).performClick();
        pop = popup();
        ((WheelView) pop.findViewById(R.id.id_province)).setCurrentItem(0);   // 北京
        pop.findViewById(R.id.btn_commit).performClick();
        AppTestSupport.waitUntil(() -> text(root, R.id.haveStore_tv).equals("现货"));
    }

    @Test
    public void buyingNeedsALoginAndAPatientAccount() throws Exception {
        // As a guest, opening the spec popup is refused with a login tip, while add-to-cart and
        // the cart icon both start the login screen.
        DrugDetailActivity_ guest = open("p1");
        View root = guest.getWindow().getDecorView();
        root.findViewById(R.id.select_attr_layout).performClick();
        idle();
        assertEquals("您未登录，请先登录！", ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.add_to_shopping_cart_layout).performClick();
        next(guest, LoginActivity_.class);
        root.findViewById(R.id.shopping_list_iv).performClick();
        next(guest, LoginActivity_.class);

        // With a type 2 account the cart icon is hidden, and choosing a spec is refused with the
        // not-a-patient tip.
        storeUser("3", 2);
        DrugDetailActivity_ pharmacy = open("p1");
        View root2 = pharmacy.getWindow().getDecorView();
        assertEquals(View.GONE, root2.findViewById(R.id.shopping_list_iv).getVisibility());
        root2.findViewById(R.id.select_attr_layout).performClick();
        idle();
        assertEquals("您的账户不是患者账号，不能购买东西！", ShadowToast.getTextOfLatestToast());
        assertTrue(guest.isFinishing());   // one detail page is kept: the older one closed
    }

    @Test
    public void sharingToQzoneEarnsTheReward() throws Exception {
        // As a guest, the share entry leads to the login screen instead of the share targets.
        DrugDetailActivity_ guest = open("p1");
        guest.findViewById(R.id.back_home).performClick();
        popup().findViewById(R.id.ll_share).performClick();
        next(guest, LoginActivity_.class);

        storeUser("1", 3);
        DrugDetailActivity_ detail = open("p1");
        // Waits for the image pager as well before the menu is opened.
        AppTestSupport.waitUntil(() -> detail.drugViewPager.getAdapter() != null);
        detail.findViewById(R.id.back_home).performClick();
        popup().findViewById(R.id.ll_share).performClick();
        // Counting toasts before the share tells its tip apart from earlier ones.
        int toasts = ShadowToast.shownToastCount();
        popup().findViewById(R.id.qq_qzone).performClick();
        AppTestSupport.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The reward is read as the last accountOps row, which must belong to user 1 with the QQ
        // zone remark.
        JsonObject op = server.table("accountOps").get(server.table("accountOps").size() - 1);
        assertEquals("1", op.get("userId").getAsString());
        assertEquals("资讯分享到QQ空间", op.get("operateRemark").getAsString());

        detail.findViewById(R.id.back_home).performClick();
        // The home entry of the same menu starts the home screen.
        popup().findViewById(R.id.ll_home).performClick();
        next(detail, com.qualalor.haolan.activity.home.HomeActivity_.class);
    }
}
