/*
 * Maps a horizontal position x within width to a score from 2 to 10. Each outer quarter is cut
 * into tenths that score higher toward that edge, and positions between them score 10.
 */
package com.garnetor.life.util;

public class Record {
	public int getDegrees(float x,float width){
	int y = 0;
	float wd4 = width/4;
	float wd34 = 3* width/4;
	if(x<wd4/10){
		y = 10;
	}else if (x<wd4/5) {
		y = 9;
	}else if(x<(3*wd4)/10){
		y = 8;
	}else if (x<(2*wd4)/5) {
		y = 7;
	}else if (x<(5*wd4)/10) {
		y = 6;
	}else if (x<(3*wd4)/5) {
		y = 5;
	}else if (x<(7*wd4)/10) {
		y = 4;
	}else if (x<(4*wd4)/5) {
		y = 3;
	}else if (x<(9*wd4)/10||x<wd4) {
		y = 2;
	}else {
		// With width 400 (wd4 100, wd34 300), x 350 gives offset 50, not above 50 but above 40, so
		// 5; x 200 gives offset -100 and falls to 10.
		if(x-wd34>(9*wd4)/10){
			y= 10;
		}else if (x-wd34>(4*wd4)/5) {
			y= 9;
		}else if (x-wd34>(7*wd4)/10) {
			y= 8;
		}else if (x-wd34>(3*wd4)/5) {
			y= 7;
		}else if (x-wd34>(5*wd4)/10) {
			y= 6;
		}else if (x-wd34>(2*wd4)/5) {
			y= 5;
		}else if (x-wd34>(3*wd4)/10) {
			y= 4;
		}else if (x-wd34>wd4/5) {
			y= 3;
		}else if (x-wd34>wd4/10) {
			y= 2;
		}else{
			y= 10;
		}
	}
	return y;
	}
}
