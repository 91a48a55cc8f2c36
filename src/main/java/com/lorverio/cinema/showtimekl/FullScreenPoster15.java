/*
 * Full-screen poster activity that passes its own poster URL to FullScreenPoster.
 */
package com.lorverio.cinema.showtimekl;

public class FullScreenPoster15 extends FullScreenPoster {
	public FullScreenPoster15() {
		super("https://posters.example/movie_fifteen.jpg");
	}
}
