/*
 * Full-screen poster activity that passes its own poster URL to FullScreenPoster.
 */
package com.lorverio.cinema.showtimekl;

public class FullScreenPoster5 extends FullScreenPoster {
	public FullScreenPoster5() {
		super("https://posters.example/movie_five.jpg");
	}
}
