/*
 * Holds one head-count choice: the number, whether it may be picked (true by default) and whether
 * it is checked. SignUpCountAdapter reads all three when binding.
 */
package com.syretix.zkjk.ui.event;

public class SignUpSlot {
    private boolean canSelect = true;
    private int num;
    private boolean selected;

    public int getNum() {
        return this.num;
    }

    public boolean isCanSelect() {
        return this.canSelect;
    }

    public boolean isChecked() {
        return this.selected;
    }

    public void setSelectable(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public void setNum(int i) {
        this.num = i;
    }

    public void setChecked(boolean selected) {
        this.selected = selected;
    }
}
