package be.zalsatro.prosub.pdf.intelligent;

import be.zalsatro.prosub.pdf.intelligent.exception.StringTooLongException;

import com.etymon.pj.Pdf;
import com.etymon.pj.object.PjFontType1;

import java.io.Serializable;

/**
 * This class keeps some extra intelligence to allow better handling of a PJFontType1
 */

public class IntelligentFont extends PjFontType1 implements Serializable {

    /**
     * a reference towards an IntelligentPdf
     */
    protected IntelligentPdf pdf; 

    /**
     * constant used to ask to give back the String when calling uniqueCutter
     * @see IntelligentFont#uniqueCutter
     */    
    private static final int SPLIT_THE_STRING = 1;

    /**
     * constant used to ask to send back 2 Strings when calling uniqueCutter
     * @see IntelligentFont#uniqueCutter
     */ 
    private static final int AARR_SPLIT_THE_STRING = 2;

    /**
     * constant used to ask to send back the rate of occupation of the Rectangle and the String when calling uniqueCutter
     * @see IntelligentFont#uniqueCutter
     * @see IntelligentFont#stringLengthRate
     */ 
    private static final int STRING_LENGTH_RATE = 3;

    /**
     * constructor
     * @param pdf the IntelligentPdf this IntelligentFont is associated with
     */
    public IntelligentFont (IntelligentPdf pdf) {
        this.pdf=pdf;
    }

    /**
     * uses uniqueCutter to transform the given String into a String that will fit into a Rectangle
     * @param str the String to be transformed
     * @param fontSize the fontSize to apply to this String
     * @param tl the distance between 2 lines
     * @param maxwidth the width of the Rectangle
     * @param maxheight the height of the Rectangle (needed by uniqueCutter just to check that there are not too much lines)
     * @return the String fitted into the Rectangle 
     * @exception StringTooLongException if there are too much lines 
     */
    public String splitTheString (String str, int fontSize, int tl, int maxwidth, int maxheight) throws StringTooLongException {
        // The cast holds because uniqueCutter returns toReturn[0], a String, for SPLIT_THE_STRING.
        // That is also the only type for which uniqueCutter throws StringTooLongException.
        return (String)uniqueCutter(str, fontSize, tl, maxwidth, maxheight, SPLIT_THE_STRING);
    }

    /**
     * uses uniqueCutter to transform the given String into a String that will fit into a Rectangle + an array containing the cut String and the non-cut-String
     * @param str the String to be transformed
     * @param fontSize the fontSize to apply to this String
     * @param tl the distance between 2 lines
     * @param maxwidth the width of the Rectangle
     * @param maxheight the height of the Rectangle (needed by uniqueCutter just to check that there are not too much lines)
     * @return a StringArray containing the cut and the not-cut String
     */
    public String[] aarrsplitTheString (String str, int fontSize, int tl, int maxwidth, int maxheight) {
        try {
            // When the text does not fit, [0] holds the escaped text that fitted and [1] holds the
            // remainder from the current character on. When everything fits, [1] is empty.
            return (String[])uniqueCutter(str, fontSize, tl, maxwidth, maxheight, AARR_SPLIT_THE_STRING);
        }
        catch (StringTooLongException e) {
            return null;
        }
    }

    /**
     * uses uniqueCutter to give the rate of occupation of the Rectangle by the String
     * @param str the String to be calculated
     * @param fontSize the fontSize to apply to this String
     * @param tl the distance between 2 lines
     * @param maxwidth the width of the Rectangle
     * @param maxheight the height of the Rectangle (needed by uniqueCutter just to check that there are not too much lines)
     * @return the rate
     */
    public float stringLengthRate (String str, int fontSize, int tl, int maxwidth, int maxheight) {
        try {
            // A rate above 1 means the text does not fit. For this type an overflow does not stop
            // the scan, so the rate of the whole text comes back.
            return ((Float)uniqueCutter(str, fontSize, tl, maxwidth, maxheight, STRING_LENGTH_RATE)).floatValue();
        }
        catch (StringTooLongException e) {
            return 0.0f;
        }
    }

    /**
     * cut the given String
     * @param str the String to be transformed
     * @param fontSize the fontSize to apply to this String
     * @param tl the distance between 2 lines 
     * @param maxwidth the width of the Rectangle
     * @param maxheight the height of the Rectangle
     * @param type the style of the result (SPLIT_THE_STRING / AARR_SPLIT_THE_STRING / STRING_LENGTH_RATE )
     * @return a string ("(str) ' (str)....") or a StringArray (for type AARR_SPLIT_THE_STRING) or a Float (for STRING_LENGTH_RATE)
     * @exception StringTooLongException if there are too much lines and the type is SPLIT_THE_STRING
     */
    private Object uniqueCutter (String str, int fontSize, int tl, int maxwidth, int maxheight, int type) throws StringTooLongException {
        // Trimming removes leading and trailing whitespace, newlines included, so no empty first
        // or last line is counted. A null str throws NullPointerException here.
        str=str.trim ();
        String[] toReturn = new String[2];
        toReturn[0]=str;
        toReturn[1]="";

        // size is kept in thousandths of a unit and each character adds fontSize*600 to it. With
        // fontSize 10 a character is 6 units wide, since usize = size/1000.
        int size=0;
        int numberOfRow=0;
        boolean cutting=false;
        StringBuffer currentline=new StringBuffer ();
        StringBuffer outputstr=new StringBuffer ();
        // lastspace and lastdash are indices into currentline just after the space or dash, not
        // into str, because escaping adds backslashes. A value of 0 means the line has no break
        // point yet.
        int lastspace=0;
        int lastsize=0;
        int lastdash=0;
        int lastdashsize=0;
        float theStringRate=0.0f;

        // An empty str skips the loop and gives "" for SPLIT_THE_STRING, {"", ""} for
        // AARR_SPLIT_THE_STRING, and a rate of 0.
        for (int i=0; i<str.length(); i++) {

            char c=str.charAt(i); 

            // Every newline counts a row, even on an empty source line, so blank lines still use
            // up height.
            if (c=='\n') {
                // end of current line

                // write this line followed by a cut (if cutting) or a line-break (") ' \n(" or ") '\n('))
                if (cutting) outputstr=outputstr.append (") ' \n(");

                // tells we have a new line, and check if the maximal number of lines is not too high
                numberOfRow++;

                // theStringRate represents the rate of occupation of the Rectangle by the String
                theStringRate = (float)(numberOfRow*tl + ((fontSize*105)/(1000))) / (float)(maxheight-2);

                // Rate example, with integer division in the fontSize term: 3 rows, tl 12,
                // fontSize 10 and maxheight 50 give (36+1)/48, about 0.77. Only SPLIT_THE_STRING
                // and AARR_SPLIT_THE_STRING stop here, so for STRING_LENGTH_RATE counting goes on
                // past 1.
                if (theStringRate>1) {
                    switch (type) {
                        case SPLIT_THE_STRING:
                            // throw StringTooLongException because there are too much lines
                            throw new StringTooLongException("Too much lines: " + numberOfRow + " lines or tl(" + tl + ") or fontsize (" +  fontSize + ") too large");
                        case AARR_SPLIT_THE_STRING:
                            // send back the cut String ans the remaining part
                            toReturn[0]=outputstr.toString();
                            // The remainder begins with the newline at i, and passing it back
                            // through this method trims that newline away.
                            toReturn[1]=unescape(currentline.toString())+str.substring(i);
                            return toReturn;
                    }
                }

                // get the largest part of the line that appears before a space...
                if (lastspace == currentline.length() && lastspace != 0) {

                    // if this last space lies at the end, we remove it
                    outputstr=outputstr.append (currentline.toString().substring (0,lastspace-1));

                } else {

                    // if not, we keep the whole line
                    outputstr=outputstr.append (currentline.toString().substring (0));

                }

                // ... and add the Strings corresponding to a line-break to escape from a new line
                outputstr=outputstr.append (") ' \n(");

                // reinitialise the variables for a new line
                currentline=new StringBuffer ();
                // All break points are reset so that a space or dash from the previous line is
                // never used to cut the new one.
                cutting=false;
                size=0;
                lastspace=0;
                lastsize=0;
                lastdash=0;
                lastdashsize=0;

            } else  {

                // current letter is not a change of line
                int unicode=(int)c;

                // add the approximate current width of the line (in a weird 600 -fake- unity) to the real one (taking in account the fontSize)
                size+=1*fontSize*600;

                // transform this "600" in the real unity
                int usize=size/1000;

                // Example: with fontSize 10 and maxwidth 100 the widths run 6, 12, ... 96, 102.
                // The 17th character of a line therefore triggers the cut before it is appended.
                if (usize>=maxwidth) {

                    // if the lenght becomes longer than what is possible...

                    if (lastspace == 0 || lastspace < lastdash) {

                        // if the last possible cutting point is a dash, go to it
                        if (lastdash != 0 && lastspace <= lastdash) {
                            // A dash that comes after the last space wins, so the cut falls just
                            // after the dash and the dash stays on the first line.
                            lastspace=lastdash;
                            lastsize=lastdashsize;
                        } else {
                            // no way found to cut at a comfortable point, we'll cut in the middle of a word...
                            lastspace=currentline.length();
                            // A cut in the middle of a word sends all buffered text out and starts
                            // the new line with the current character. lastsize leaves out only the
                            // current character, so size drops to that character's width.
                            lastsize=size-1*fontSize*600;
                        }
                    }

                    // now recalculate the current line width according to what we did to the old line
                    size-=lastsize;

                    // now there is one new line
                    numberOfRow++;

                    // theStringRate represents the rate of occupation of the Rectangle by the String
                    theStringRate = (float)(numberOfRow*tl + ((fontSize*105)/(1000))) / (float)(maxheight-2);

                    if (theStringRate>1) {
                        switch (type) {
                            case SPLIT_THE_STRING:
                                // throw StringTooLongException because there are too much lines
                                throw new StringTooLongException("Too much lines: " + numberOfRow + " lines or tl(" + tl + ") or fontsize (" +  fontSize + ") too large");
                            case AARR_SPLIT_THE_STRING:
                                // send back the cut String ans the remaining part
                                toReturn[0]=outputstr.toString();
                                toReturn[1]=unescape(currentline.toString())+str.substring(i);
                                return toReturn;
                        }
                    }

                    // The separator ") ' \n(" closes the current PDF string, shows it with the '
                    // operator (move to the next line, then show) and opens the next string. It
                    // goes before every wrapped piece except the first piece of a source line,
                    // which follows the separator written at the newline.
                    if (cutting) {
                        // if we already cut once at least, we have to add the cutting chars to the output
                        outputstr=outputstr.append (") ' \n(");
                    }

                    // then, we add to the outputString the (largest or not) part of the line that appears before the last cut
                    outputstr=outputstr.append (currentline.toString().substring (0,lastspace));

                    // we keep the rest of the line for contiuing the loop
                    currentline=new StringBuffer (currentline.toString().substring (lastspace));

                    // we reinitialise the last cutting points for this new current line
                    lastspace=0;
                    lastsize=0;
                    lastdash=0;
                    lastdashsize=0;

                    // we remember that we cut
                    cutting=true;
                }

                // Parentheses and backslash must be escaped inside a PDF literal string. The added
                // backslash is not counted in size, so the width is one character per source
                // character.
                if (c=='(' || c==')' || c=='\\') {
                    // some special chars require to be preceded by a "\"
                    currentline=currentline.append ("\\"+c);
                } else {
                    currentline=currentline.append (c);
                }

                // lastspace points just past the space, so a cut here keeps the space at the end
                // of the first line and starts the next line with the following character.
                if (c==' ') {
                    // tells the cuttingIntelligence that here is possible and comfortable cutting point
                    lastspace=currentline.length();
                    lastsize=size;
                }

                if (c=='-') {
                    // tells the cuttingIntelligence that here is possible but less comfortable cutting point
                    lastdash=currentline.length();
                    lastdashsize=size;
                }
            }
        }


        // Trimmed text never ends in a newline, so for non-empty input the last line is still
        // buffered here and would be lost without this block.
        if (currentline.length()>0) {
            // there are still parts of the currentline we didn't add to the outputString
            // so we will add it (if no too much lines)

            // now there is one new line
            numberOfRow++;

            theStringRate = (float)(numberOfRow*tl + ((fontSize*105)/(1000))) / (float)(maxheight-2);

            // This is the same height test for the final line. Here the AARR_SPLIT_THE_STRING
            // remainder is just that unwritten line.
            if (theStringRate>1) {
                switch (type) {
                    case SPLIT_THE_STRING:
                        // throw StringTooLongException because there are too much lines
                        throw new StringTooLongException("Too much lines: " + numberOfRow + " lines or tl(" + tl + ") or fontsize (" +  fontSize + ") too large");
                    case AARR_SPLIT_THE_STRING:
                        // send back the cut String ans the remaining part
                        toReturn[0]=outputstr.toString();
                        toReturn[1]=unescape(currentline.toString());
                        return toReturn;
                }
            }

            if (cutting) {
                // if we already cut once at least, we have to add the cutting chars to the output
                outputstr=outputstr.append (") ' \n(");
            }

            // then, we add the remaining part of the line to the outputString
            outputstr=outputstr.append (currentline);
        }

        // The result neither starts with "(" nor ends with ") '", so it becomes a complete
        // text-showing sequence only once the caller encloses it.
        toReturn[0]=outputstr.toString();

        switch (type) {
            case SPLIT_THE_STRING:
                // send back the cut String
                return toReturn[0];
            case AARR_SPLIT_THE_STRING:
                // send back the StringArray containing the cut String and the non-cut-String
                return toReturn;
            // The final block always runs for non-empty input, so this rate covers every row.
            case STRING_LENGTH_RATE:
                // send back the Float representing the rate of occupation of the Rectangle
                return new Float (theStringRate);
        }

        // only reached for an unknown type
        return null;
    }

    /**
     * removes the backslashes added before special chars in a line
     * @param s the escaped line
     * @return the line as in the source String
     */
    private static String unescape (String s) {
        StringBuffer b=new StringBuffer ();
        for (int j=0; j<s.length(); j++) {
            char ch=s.charAt(j);
            if (ch=='\\' && j+1<s.length()) ch=s.charAt(++j);
            b.append (ch);
        }
        return b.toString();
    }

    /**
     * returns a reference towards an IntelligentPdf
     * @return an IntelligentPdf
     */
    public Pdf getPdf() {
        // This returns the IntelligentPdf given to the constructor, typed as Pdf.
        return pdf;
    }
}
