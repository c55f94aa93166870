package tv.aniu.dzlc.common.bean;

/**
 * data of AnztApi.searchMyCart (the shopping-cart count). No caller reads a field of it yet.
 */
public class CountRespose {
}
