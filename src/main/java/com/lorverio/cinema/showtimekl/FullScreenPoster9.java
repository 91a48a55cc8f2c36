/*
 * Full-screen poster activity that passes its own poster URL to FullScreenPoster.
 */
package com.lorverio.cinema.showtimekl;

public class FullScreenPoster9 extends FullScreenPoster {
	public FullScreenPoster9() {
		super("https://posters.example/movie_nine.jpg");
	}
}
