/*
 * Holds one item's name, price, term and status. Setters store the values and getters return them,
 * with no checks.
 */
package tv.aniu.dzlc.bean;

public class OrderItem {
    private String name;
    /**
     * A double that defaults to 0.0 and holds decimal amounts only approximately.
     */
    private double price;
    private String term;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
