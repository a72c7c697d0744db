package hws.hw5;

/**
 * This is the Order class, which
 *   represents a number of one Item
 *
 *
 */
public class Order {
	private int number;
	private Item item;

	/**
	 * This is the constructor that sets the number and the Item ordered.
	 *
	 * @param number how many of the item
	 * @param item the item ordered
	 *
	 */
	public Order(int number, Item item) {
		this.number = number;
		this.item = item;
	}

	public String getDescription() {
		// Throws NullPointerException if the order was built with a null item.
		return item.getDescription();
	}

	public int getNumber() {
		return number;
	}

	/**
	 * This returns how many people the whole order serves.
	 *
	 * @param none
	 * @return the number times the item's serves
	 *
	 */
	public int getServes() {
		// This is int multiplication, so very large counts wrap silently. Example: 3 of an item
		// serving 4 gives 12.
		return number * item.getServes();
	}

	/**
	 * This returns what the whole order costs.
	 *
	 * @param none
	 * @return the number times the item's price
	 *
	 */
	public double getPrice() {
		// The number is widened to double. Example: 3 at 12.5 gives 37.5.
		return number * item.getPrice();
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
