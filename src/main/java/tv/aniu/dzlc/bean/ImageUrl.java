/*
 * Holds an index and one comma-separated image address string, which getImgSrcList splits into a
 * new list on every call.
 */
package tv.aniu.dzlc.bean;

import java.util.ArrayList;
import java.util.Arrays;

public class ImageUrl {

    private int imgIndex ;
    /*
    * 介绍：逗号分隔的图片地址列表
    */
    private String imgSrcList;

    public int getImgIndex() {
        return imgIndex;
    }

    /**
     * Input "a,b," gives [a, b] because String.split drops trailing empty strings. A null field
     * makes split throw NullPointerException.
     */
    public ArrayList<String> getImgSrcList() {
       String[] srcList = imgSrcList.split(",");
        return new ArrayList<>(Arrays.asList(srcList));
    }

    public void setImgIndex(int imgIndex) {
        this.imgIndex = imgIndex;
    }

    public void setImgSrcList(String imgSrcList) {
        this.imgSrcList = imgSrcList;
    }
}
