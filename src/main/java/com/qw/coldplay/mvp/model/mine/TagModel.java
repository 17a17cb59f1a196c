package com.qw.coldplay.mvp.model.mine;

/**
 * A user tag. choose is 1 when chosen; checked reads and writes the same pick.
 * equals is not overridden, so lists find tags by identity.
 */
public class TagModel {
    private int id;
    private String name;
    private int choose;//1已选

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public boolean isChecked() {
        return choose == 1;
    }

    public void setChecked(boolean checked) {
        this.choose = checked ? 1 : 0;
    }
}
