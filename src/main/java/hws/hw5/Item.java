package hws.hw5;

/**
 * This is the Item class, which
 *   represents one thing that can be ordered for a party
 *
 *
 */
public class Item {
	/**
	 * Nothing is checked here, so zero or negative serves and prices are kept as given.
	 */
	private String description;
	private int serves;
	private double price;

	/**
	 * This is the constructor that sets every field of the Item.
	 *
	 * @param description what the item is
	 * @param serves how many people it serves
	 * @param price what it costs
	 *
	 */
	public Item(String description, int serves, double price) {
		this.description = description;
		this.serves = serves;
		this.price = price;
	}

	public String getDescription() {
		return description;
	}

	public int getServes() {
		return serves;
	}

	public double getPrice() {
		return price;
	}

	/**
	 * Orders keep a reference to their Item, so each setter also changes every Order's serves or
	 * price.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	public void setServes(int serves) {
		this.serves = serves;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
