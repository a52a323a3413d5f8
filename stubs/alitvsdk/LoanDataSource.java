// Stand-in for the Ali TV SDK (a billing service, not served by any registry): lets the loan screen run.
package alitvsdk;

public class LoanDataSource {

    public interface DataListener {
        /** credit in hundredths of the coin. */
        void onCreditLoaded(long credit);
    }
}
