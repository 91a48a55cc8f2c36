/*
 * Full-screen poster activity that passes its own poster URL to FullScreenPoster.
 */
package com.lorverio.cinema.showtimekl;

public class FullScreenPoster11 extends FullScreenPoster {
	public FullScreenPoster11() {
		super("https://posters.example/movie_eleven.jpg");
	}
}
