package com.dranotor.papercut;

/**
 * A sheet of paper or a cut, by its height and width in the chosen unit. For the sheet it also
 * holds how many sheets there are.
 */
public class Paper {

    private double height;
    private double width;
    private Integer quantity;

    public Paper(double height, double width) {
        this.height = height;
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getArea() {
        return height * width;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
