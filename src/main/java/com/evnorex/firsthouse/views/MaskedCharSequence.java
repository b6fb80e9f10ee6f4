package com.evnorex.firsthouse.views;

/**
* @desc 用来给子文本 使用的文本，主要用在 中间需要加星号的地方
*/

public class MaskedCharSequence implements CharSequence {

    private CharSequence text;//原先的字符串

    private int maskStart;//开始的偏移量
    private int maskEnd; //结束的偏移量（包含该位置）

    /**
     * Masks nothing: the end lies before the start.
     */
    public MaskedCharSequence(CharSequence text) {
        this(text, 0, -1);
    }

    public MaskedCharSequence(CharSequence text, int maskStart, int maskEnd) {
        super();
        this.text = text;
        this.maskStart = maskStart;
        this.maskEnd = maskEnd;
    }

    @Override public char  charAt( int  index)  {
        // Both ends are inclusive, e.g. 3 and 6 mask four characters.
        if ( (  index >=  maskStart )  && (  index <=  maskEnd )  ){
            return  '*' ;    // 被掩码位置的字符将被更换为  *
        }   else  {
            return  text.charAt(  index );
        }
    }

    @Override public int  length()  { return  text.length(); }

    @Override public  CharSequence subSequence( int  start,  int  end)  {
        // Returns the wrapped text's characters with the mask shifted to the slice.
        return  new MaskedCharSequence( text.subSequence(  start,  end ),  maskStart - start,  maskEnd - start );
    }

    @Override public String  toString()  {
        StringBuilder  sb = new StringBuilder( length() );
        for ( int  i = 0;  i < length();  i++ ) {
            sb.append( charAt( i ) );
        }
        return  sb.toString();
    }

}
