/*
 * Full-screen poster activity that passes its own poster URL to FullScreenPoster.
 */
package com.lorverio.cinema.showtimekl;

public class FullScreenPoster8 extends FullScreenPoster {
	public FullScreenPoster8() {
		super("https://posters.example/movie_eight.jpg");
	}
}
