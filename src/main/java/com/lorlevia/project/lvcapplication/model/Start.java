package com.lorlevia.project.lvcapplication.model;

/**
 * One food of a category, read by Gson from maindish.json, drink.json and dessert.json. detail is
 * HTML; img1 to img3 name files in the assets folder start/.
 */
public class Start {

    private int id;
    private String name, detail, img1, img2, img3;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }
}
