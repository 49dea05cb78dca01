/*
 * Holds four mutable integers, all set by the constructor and changeable afterward through public
 * fields.
 */
package app.geometry;

public class Quad {
    public int first;
    public int second;
    public int third;
    public int fourth;

    public Quad(int first, int second, int third, int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
