/*
 * Holds four lists for a follow-investment view: label groups, price groups, series labels and
 * strategies. Each getter returns the stored list itself, not a copy, so changes a caller makes
 * through it show up in this object.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

import tv.aniu.dzlc.common.bean.Lable;

/**
 * 跟随投资model
 */

public class FollowInvest {

    private List<ItemGroup> label;
    private List<PriceGroup> price;
    private List<Lable> series;
    private List<StrategyBean> strategy;

    public List<ItemGroup> getLabel() {
        return label;
    }

    public List<PriceGroup> getPrice() {
        return price;
    }

    public List<Lable> getSeries() {
        return series;
    }

    public List<StrategyBean> getStrategy() {
        return strategy;
    }

    public void setLabel(List<ItemGroup> label) {
        this.label = label;
    }

    public void setPrice(List<PriceGroup> price) {
        this.price = price;
    }

    public void setSeries(List<Lable> series) {
        this.series = series;
    }

    public void setStrategy(List<StrategyBean> strategy) {
        this.strategy = strategy;
    }
}
