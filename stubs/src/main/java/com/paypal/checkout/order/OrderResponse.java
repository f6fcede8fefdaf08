// Stand-in for OrderResponse of the PayPal checkout SDK (com.paypal.checkout.order): only a field
// type of the app's PaypalResponse; no order is ever made, so it holds nothing.
package com.paypal.checkout.order;

public class OrderResponse {
}
