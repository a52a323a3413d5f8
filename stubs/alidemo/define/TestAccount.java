// Stand-in for the Ali TV SDK (a billing service, not served by any registry): lets the app run, takes no payment.
package alidemo.define;

/**
 * The sandbox account handed to AliTvSdk.init; this stand-in needs nothing of it.
 */
public class TestAccount {
}
