// Stand-in for the business platform (not the real one): a plain transaction handle that rolls nothing back.
package kd.bos.db.tx;

public class TXHandle implements AutoCloseable {

    public void markRollback() {
    }

    @Override
    public void close() {
    }
}
