// Stand-in for the business platform (not the real one): transactions.
package kd.bos.db.tx;

public final class TX {

    private TX() {
    }

    public static TXHandle required() {
        return new TXHandle();
    }
}
