// Stand-in for the 4399 operate SDK's recharge order: what was bought and its price in yuan.
package cn.m4399.recharge;

public class RechargeOrder {
	public final String price;
	public final String name;

	public RechargeOrder(String price, String name) {
		this.price = price;
		this.name = name;
	}

	@Override
	public String toString() {
		return "RechargeOrder[price=" + price + ", name=" + name + "]";
	}
}
