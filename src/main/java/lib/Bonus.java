/*
 * Turns a message into a thrown checked READ_THIS, so mkError never returns normally.
 */
package lib;

public class Bonus{
    public Bonus(){
    }
    public void mkError(String error_info) throws READ_THIS{
        throw new READ_THIS(error_info);
    }
}
