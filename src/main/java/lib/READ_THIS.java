/*
 * Checked exception whose message is the text given to its constructor.
 */
package lib;

public class READ_THIS extends Exception{
    public READ_THIS(String errorInfo){
        super(errorInfo);
    }
}
