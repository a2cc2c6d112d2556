// Stand-in for the back end's part that serves wallet, recharge, cash-back, orders, coupons and the cart.
package server;

final class MoneyRoutes {

    static void register(final StandInServer server) {
    }
}
