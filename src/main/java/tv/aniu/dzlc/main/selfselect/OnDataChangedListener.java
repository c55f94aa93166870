package tv.aniu.dzlc.main.selfselect;

/**
 * 数据处理结果回调接口
 */
public interface OnDataChangedListener {

    /**
     * 跳转股票详情
     *
     * @param symbol 股票代码
     * @param name   股票名称
     * @param token  token
     */
    void goStockDetail(String symbol, String name, int token, int giftUp);

    /**
     * 取消行情刷新
     */
    void cancelRefresh();

    /**
     * 成功添加 / 删除 自选
     *
     * @param resData 请求返回结果
     */
    void onDataAddDel(String resData);

    /**
     * 跳转登录
     */
    void goLogin();

}
