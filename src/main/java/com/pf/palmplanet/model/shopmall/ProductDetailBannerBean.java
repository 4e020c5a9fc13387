/*
 * Describes one banner slide backed by either a URL or a drawable resource. The class also offers
 * a static random color generator and a fixed sample list. Each constructor fills only one of
 * imageUrl or imageRes and leaves the other null. In the sample data, viewType tells the two
 * apart: 2 goes with the URL entry and 1 with the drawables.
 */
package com.pf.palmplanet.model.shopmall;

import com.pf.palmplanet.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ProductDetailBannerBean {
    public String imageUrl;
    public Integer imageRes;
    public String title;
    public int viewType;

    public ProductDetailBannerBean(Integer imageRes, String title,int viewType) {
        this.imageRes = imageRes;
        this.title = title;
        this.viewType = viewType;
    }

    public ProductDetailBannerBean(String imageUrl, String title,int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }

    /**
     * 生成随机颜色
     *
     * @return 返回随机颜色的字符串
     */
    public static String getRandColor() {
        // nextInt(256) gives 0 to 255, whose hex form has one or two digits. Values below 16 are
        // padded, so 10 becomes A and then 0A. The result is therefore always # followed by six
        // uppercase hex digits.
        Random random = new Random();
        String R, G, B;
        R = Integer.toHexString(random.nextInt(256)).toUpperCase();
        G = Integer.toHexString(random.nextInt(256)).toUpperCase();
        B = Integer.toHexString(random.nextInt(256)).toUpperCase();
        R = (R.length() == 1 ? "0" + R : R);
        G = (G.length() == 1 ? "0" + G : G);
        B = (B.length() == 1 ? "0" + B : B);
        return "#" + R + G + B;
    }


    /**
     * Builds a new list of five entries on each call: the URL entry first, then four drawable
     * entries.
     */
    public static List<ProductDetailBannerBean> getTestDataVideo() {
        List<ProductDetailBannerBean> lists = new ArrayList<>();
        lists.add(new ProductDetailBannerBean("http://vfx.mtime.cn/Video/2019/03/09/mp4/190309153658147087.mp4", "第一个放视频",2));
        lists.add(new ProductDetailBannerBean(R.drawable.image8, "迪丽热巴.迪力木拉提",1));
        lists.add(new ProductDetailBannerBean(R.drawable.image9, "爱美.人间有之",1));
        lists.add(new ProductDetailBannerBean(R.drawable.image10, "洋洋洋.气质篇",1));
        lists.add(new ProductDetailBannerBean(R.drawable.image11, "生活的态度",1));
        return lists;
    }
}
