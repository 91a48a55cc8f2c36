/*
 * Full-screen poster activity that passes its own poster URL to FullScreenPoster.
 */
package com.lorverio.cinema.showtimekl;

public class FullScreenPoster2 extends FullScreenPoster {
	public FullScreenPoster2() {
		super("https://posters.example/movie_two.jpg");
	}
}
