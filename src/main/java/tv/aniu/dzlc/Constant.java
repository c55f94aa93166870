/*
 * Extends AppConstant so every inherited constant is also reachable through Constant. It adds full
 * URLs joined onto AN_HOST and a contact address that uses a custom URI scheme.
 */
package tv.aniu.dzlc;

public class Constant extends AppConstant {

    public static final String PRODUCT_DETAIL          = AppConstant.AN_HOST + "anzt/ProductDetail.html";            // 商品详情-走你
    public static final String WAIT_FOR_PAYMENT         = AppConstant.AN_HOST + "anzt/WatiForPayment.html";         // 订单详情-金选产品 走你
    public static final String SHOPPING_CARTS           = AppConstant.AN_HOST + "anzt/ShoppingCarts.html";          // 购物车页面 确认支付详情
    public static final String WARE_DIRECTIVE  	        = AppConstant.AN_HOST + "anzt/WareDirective.html"; 		    // 我的金选产品 详情
    /**
     * This field hides AppConstant.USER_RECHARGE. Constant.USER_RECHARGE is this full URL, while
     * AppConstant.USER_RECHARGE stays the relative path, so the class used as qualifier decides
     * which value a caller gets.
     */
    public static final String USER_RECHARGE            = AppConstant.AN_HOST + "anzt/RechargeUser.html?index=0";   // '确认支付'

    public static final String GOLD_STOCK_PACKAGE 	    = AN_HOST + "anzt/GoldStockPackage.html"; 	                // 金选产品 二级详情页

    public static final String CONTACT_SERVICE_URL = "mqqapi://card/show_pslcard?uin=100000000&account_flag=0&card_type=crm";
}
