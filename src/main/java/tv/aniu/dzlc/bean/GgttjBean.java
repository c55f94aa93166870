/*
 * Holds two time series, an index and a second series, and merges them into one series keyed by
 * the index timestamps. getMergeData walks both lists at once in time order, attaches the second
 * series' value to each matching index row, and drops rows before a given open time. Both setters
 * must be called before merging.
 */
package tv.aniu.dzlc.bean;

import java.util.ArrayList;
import java.util.List;

public class GgttjBean {

    private IndexBean ggttj;
    private IndexBean index;

    /**
     * Times are compared as integers, so they must be plain digit strings; a non-numeric time
     * throws NumberFormatException. Integer.compare yields exactly -1, 0 or 1, which the merge
     * loop's equality checks rely on.
     */
    private int compareTime(String a, String b) {
        int ta= Integer.parseInt(a),tb=Integer.parseInt(b);
        return Integer.compare(ta,tb);
    }

    public IndexBean getGgttj() {
        return ggttj;
    }

    public IndexBean getIndex() {
        return index;
    }

    /**
     * Both dataArray lists must be sorted by ascending time, and each row must hold a time at
     * position 0 and a value at position 1. The output has exactly one row per index row, each
     * shaped as [time, index value, second value or "0"].
     */
    public IndexBean getMergeData(String openTime) {
        int indexData = 0;//index数组当前索引
        int ggttjData = 0;//ggttj数组当前索引
        int startIndex = 0;
        List<List<String>> mergeData = new ArrayList<>();//合并后链接的数据集合
        List<List<String>> indexDataArray = index.dataArray;//指数数据集合
        List<List<String>> ggttjDataArray = ggttj.dataArray;//港股通数据集合

        //循环便利index.dataArray与ggttj.dataArray集合(以时间为基准做合并处理)
        for (int i = 0; i < indexDataArray.size(); i++) {

            //ggttj数组尚未遍历完时，按时间比较两边的数据
            if (ggttjData < ggttjDataArray.size()) {
                String indexTime = indexDataArray.get(indexData).get(0);
                int t=compareTime(indexTime, ggttjDataArray.get(ggttjData).get(0));
                // The index time is earlier than the current second-series time, so this index row
                // has no partner and its third column is "0".
                if (t==-1) {
                    List<String> items = new ArrayList<>();
                    items.add(indexDataArray.get(indexData).get(0));
                    items.add(indexDataArray.get(indexData).get(1));
                    items.add("0");
                    indexData++;
                    mergeData.add(items);
                } else if (t==0) {
                    List<String> items = new ArrayList<>();
                    items.add(indexDataArray.get(indexData).get(0));
                    items.add(indexDataArray.get(indexData).get(1));
                    items.add(ggttjDataArray.get(ggttjData).get(1));
                    indexData++;
                    ggttjData++;
                    mergeData.add(items);
                }else {
                    //跳过ggttj中较早的时间点，本轮不计数
                    ggttjData++;
                    // Undoing the loop increment makes the next pass reuse the same index row, so
                    // every index row is still written exactly once. Example: index times 930, 931
                    // and second times 929, 931; 930 vs 929 skips 929, then 930 vs 931 writes
                    // [930, v, "0"], then 931 matches and takes the second value.
                    i--;
                }
            }else {
                String indexTime = indexDataArray.get(indexData).get(0);
                List<String> items = new ArrayList<>();
                items.add(indexTime);
                items.add(indexDataArray.get(indexData).get(1));
                items.add("0");
                indexData++;
                mergeData.add(items);
            }

        }

        for (List<String> lists : mergeData) {
            // Picks the first merged row at or after openTime; if no row qualifies, startIndex
            // stays 0 and the whole merged list is kept.
            if (compareTime(lists.get(0), openTime)>=0) {
                startIndex = mergeData.indexOf(lists);
                break;
            }
        }


        IndexBean mergeBean = new IndexBean();
        // subList is a view backed by mergeData, not a copy; the result takes its name from the
        // index series.
        mergeBean.setDataArray(mergeData.subList(startIndex,mergeData.size()));
        mergeBean.setName(index.getName());
        return mergeBean;
    }

    public void setGgttj(IndexBean ggttj) {
        this.ggttj = ggttj;
    }

    public void setIndex(IndexBean index) {
        this.index = index;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing GgttjBean.
     */
    public class IndexBean {
        private List<List<String>> dataArray;
        private String name;

        public List<List<String>> getDataArray() {
            return dataArray;
        }

        public String getName() {
            return name;
        }

        public void setDataArray(List<List<String>> dataArray) {
            this.dataArray = dataArray;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
