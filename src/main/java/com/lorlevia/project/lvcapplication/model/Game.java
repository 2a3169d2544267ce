package com.lorlevia.project.lvcapplication.model;

/**
 * One quiz question, read by Gson from easy.json and hard.json. ans is the number (1 to 4) of the
 * right answer; selectedAns is the player's choice, 0 while unanswered.
 */
public class Game {

    private String name, img, a1, a2, a3, a4;
    private int ans, selectedAns;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getA1() {
        return a1;
    }

    public String getA2() {
        return a2;
    }

    public String getA3() {
        return a3;
    }

    public String getA4() {
        return a4;
    }

    public int getAns() {
        return ans;
    }

    public int getSelectedAns() {
        return selectedAns;
    }

    public void setSelectedAns(int selectedAns) {
        this.selectedAns = selectedAns;
    }
}
